package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

public class Heart_Activity extends PhotoThemeActivity {
    @Override
    public String GetThemeName() {
        return "theme12";
    }
}

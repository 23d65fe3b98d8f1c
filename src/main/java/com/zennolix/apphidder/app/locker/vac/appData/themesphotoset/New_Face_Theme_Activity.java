package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

public class New_Face_Theme_Activity extends PhotoThemeActivity {
    @Override
    public String GetThemeName() {
        return "theme11";
    }
}

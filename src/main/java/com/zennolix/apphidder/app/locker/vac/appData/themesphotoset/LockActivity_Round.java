package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

public class LockActivity_Round extends PhotoThemeActivity {
    @Override
    public String GetThemeName() {
        return "theme9";
    }
}

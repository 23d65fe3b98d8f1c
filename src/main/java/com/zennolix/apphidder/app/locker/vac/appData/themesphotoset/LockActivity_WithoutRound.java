package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

public class LockActivity_WithoutRound extends PhotoThemeActivity {
    @Override
    public String GetThemeName() {
        return "theme10";
    }
}

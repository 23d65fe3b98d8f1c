/*
 * Photo-theme screen that differs from its base only by reporting theme13.
 */
package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

public class Round_Round_Activity extends PhotoThemeActivity {
    @Override
    public String GetThemeName() {
        return "theme13";
    }
}

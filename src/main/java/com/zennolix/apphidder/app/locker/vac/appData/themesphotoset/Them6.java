/*
 * Photo-theme screen that differs from its base only by reporting theme14.
 */
package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

public class Them6 extends PhotoThemeActivity {
    @Override
    public String GetThemeName() {
        return "theme14";
    }
}

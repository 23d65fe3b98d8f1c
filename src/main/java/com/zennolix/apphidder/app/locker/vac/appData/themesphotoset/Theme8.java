/*
 * Photo-theme screen that differs from its base only by reporting theme16.
 */
package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

public class Theme8 extends PhotoThemeActivity {
    @Override
    public String GetThemeName() {
        return "theme16";
    }
}

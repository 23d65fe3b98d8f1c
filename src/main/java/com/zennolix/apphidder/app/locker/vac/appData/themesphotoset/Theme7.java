/*
 * Photo-theme screen that differs from its base only by reporting theme15.
 */
package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

public class Theme7 extends PhotoThemeActivity {
    @Override
    public String GetThemeName() {
        return "theme15";
    }
}

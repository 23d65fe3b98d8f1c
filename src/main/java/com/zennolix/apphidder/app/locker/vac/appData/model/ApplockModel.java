/*
 * Holds one installed app's display name, package name and icon, plus a selection flag, for use in
 * app-lock lists. All three descriptive values come in through the constructor and can be replaced
 * later through setters.
 */
package com.zennolix.apphidder.app.locker.vac.appData.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ApplockModel implements Serializable {

    private String ApplicationName;
    private String AppPackageName;
    private Drawable AppLogo;
    /**
     * Not set by the constructor, so every new instance starts unselected (false) until
     * setSelected is called.
     */
    private boolean IsSelected;

    public ApplockModel(String applicationName,String appPackageName, Drawable appLogo) {
        ApplicationName = applicationName;
        AppPackageName = appPackageName;
        AppLogo = appLogo;

    }

    public String getApplicationName() {
        return ApplicationName;
    }

    public void setApplicationName(String applicationName) {
        ApplicationName = applicationName;
    }

    public String getAppPackageName() {
        return AppPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        AppPackageName = appPackageName;
    }

    public Drawable getAppLogo() {
        return AppLogo;
    }

    public void setAppLogo(Drawable appLogo) {
        AppLogo = appLogo;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }
}

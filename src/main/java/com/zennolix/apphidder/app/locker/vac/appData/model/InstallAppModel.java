package com.zennolix.apphidder.app.locker.vac.appData.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the app lock list: an installed app and whether it is locked.
 */
public class InstallAppModel {
    private String applicationName;
    private String appPackageName;
    private Drawable appicon;
    private boolean selected;

    public InstallAppModel(String applicationName, String appPackageName, Drawable appicon, boolean selected) {
        this.applicationName = applicationName;
        this.appPackageName = appPackageName;
        this.appicon = appicon;
        this.selected = selected;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public Drawable getAppicon() {
        return appicon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

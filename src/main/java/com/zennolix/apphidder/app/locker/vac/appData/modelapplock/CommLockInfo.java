package com.zennolix.apphidder.app.locker.vac.appData.modelapplock;

import android.content.pm.ApplicationInfo;

/**
 * One row of the lock table: an app's package, whether it is locked and whether it is a system
 * app; the app info and top title are filled in memory only.
 */
public class CommLockInfo {
    private String packageName;
    private boolean isLocked;
    private boolean isSysApp;
    private ApplicationInfo appInfo;
    private String topTitle;

    public CommLockInfo(String packageName, boolean isLocked, boolean isSysApp) {
        this.packageName = packageName;
        this.isLocked = isLocked;
        this.isSysApp = isSysApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isSysApp() {
        return isSysApp;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}

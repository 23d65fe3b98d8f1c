package com.zennolix.apphidder.app.locker.vac.appData.services;

import android.content.Context;

public class BackgroundManager {
    private static BackgroundManager instance;

    public static BackgroundManager getInstance() {
        if (instance == null) {
            instance = new BackgroundManager();
        }
        return instance;
    }

    public BackgroundManager init(Context context) {
        return this;
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        return false;
    }

    public void startService(Class<?> serviceClass) {
    }

    public void startAlarmManager() {
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide flags of the lock (table filled, lock on, locked app count) in their own
 * preferences file; init must run before the first read.
 */
public class SpUtil {

    private static SpUtil instance;
    private SharedPreferences mSharedPreferences;

    public static SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil();
        }
        return instance;
    }

    public void init(Context context) {
        mSharedPreferences = context.getSharedPreferences("AppLockSp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }
}

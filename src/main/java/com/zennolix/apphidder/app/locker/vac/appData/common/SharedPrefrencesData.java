package com.zennolix.apphidder.app.locker.vac.appData.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennolix.apphidder.app.locker.vac.appData.AppLockApplication;

/**
 * Every value the app keeps between runs, in one private preferences file; a value never saved
 * reads back as "" (or false).
 */
public class SharedPrefrencesData {

    public static final String PREFS_NAME = "AppLockData";

    private static SharedPreferences getPreferences() {
        return AppLockApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void SetValue(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    private static String GetValue(String key) {
        return getPreferences().getString(key, "");
    }

    public static void SetStringName(String key, String value) {
        SetValue(key, value);
    }

    public static String getStringName(String key) {
        return GetValue(key);
    }

    public static void SaveStringData(String key, String value) {
        SetValue(key, value);
    }

    public static String getStringData(String key) {
        return GetValue(key);
    }

    public static void SetTopAppLock(String key, String value) {
        SetValue(key, value);
    }

    public static String GetTopAppLock(String key) {
        return GetValue(key);
    }

    public static void SetAllPasswordSet(String key, String value) {
        SetValue(key, value);
    }

    public static String getAllPasswordSet(String key) {
        return GetValue(key);
    }

    public static void SetPasswordDone(String key, String value) {
        SetValue(key, value);
    }

    public static String getPasswordDone(String key) {
        return GetValue(key);
    }

    public static void SetPasswordPattern(String key, String value) {
        SetValue(key, value);
    }

    public static String getPasswordPattern(String key) {
        return GetValue(key);
    }

    public static void SetPasswordType(String key, String value) {
        SetValue(key, value);
    }

    public static String getPasswordType(String key) {
        return GetValue(key);
    }

    public static void SetThemName(String key, String value) {
        SetValue(key, value);
    }

    public static String getThemeName(String key) {
        return GetValue(key);
    }

    public static void SetBoolenValueSetting(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolenValueSetting(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static String getPhotoSortType() {
        return GetValue(Constant.PHOTO_SORT_TYPE);
    }

    public static String getPhotoSortASCDES() {
        return GetValue(Constant.PHOTO_SORT_ASC_DES);
    }
}

/*
 * Wraps the private preferences file named by PREFS_NAME with one string save and one string read.
 * Saves use apply, so they are written to disk asynchronously, but a read right after already sees
 * the new value in memory.
 */
package com.zennolix.apphidder.app.locker.vac.appData;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {
    public static final String PREFS_NAME = "Appin";
    private SharedPreferences prefs;

    public MyPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}

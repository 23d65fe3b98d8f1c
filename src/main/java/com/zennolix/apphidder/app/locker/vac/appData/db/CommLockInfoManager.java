package com.zennolix.apphidder.app.locker.vac.appData.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zennolix.apphidder.app.locker.vac.appData.modelapplock.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock table: one row per package (locked, system app) in the app's own SQLite database.
 */
public class CommLockInfoManager extends SQLiteOpenHelper {

    private static final String TABLE = "commlockinfo";
    private PackageManager mPackageManager;

    public CommLockInfoManager(Context context) {
        super(context.getApplicationContext(), "commlockinfo.db", null, 1);
        mPackageManager = context.getPackageManager();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (packageName TEXT PRIMARY KEY, isLocked INTEGER, isSysApp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<CommLockInfo> getAllCommLockInfos() {
        List<CommLockInfo> commLockInfos = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            commLockInfos.add(new CommLockInfo(cursor.getString(0), cursor.getInt(1) == 1, cursor.getInt(2) == 1));
        }
        cursor.close();
        return commLockInfos;
    }

    /**
     * Adds every package not yet in the table, unlocked; a package already there keeps its row.
     */
    public void instanceCommLockInfoTable(List<ResolveInfo> resolveInfos) throws PackageManager.NameNotFoundException {
        for (ResolveInfo resolveInfo : resolveInfos) {
            insertCommLockInfo(resolveInfo.activityInfo.packageName, false);
        }
    }

    private void insertCommLockInfo(String packageName, boolean isLocked) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = mPackageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        ContentValues values = new ContentValues();
        values.put("packageName", packageName);
        values.put("isLocked", isLocked ? 1 : 0);
        values.put("isSysApp", (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteCommLockInfoTable(List<CommLockInfo> commLockInfos) {
        for (CommLockInfo info : commLockInfos) {
            getWritableDatabase().delete(TABLE, "packageName = ?", new String[]{info.getPackageName()});
        }
    }

    /**
     * A package not in the table yet (top apps are locked before HomeActivity fills it) gets its
     * row here.
     */
    public void lockCommApplication(String packageName) {
        if (updateLockStatus(packageName, true) == 0) {
            try {
                insertCommLockInfo(packageName, true);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("CommLockInfoManager", "" + e.getMessage());
            }
        }
    }

    public void unlockCommApplication(String packageName) {
        updateLockStatus(packageName, false);
    }

    private int updateLockStatus(String packageName, boolean isLocked) {
        ContentValues values = new ContentValues();
        values.put("isLocked", isLocked ? 1 : 0);
        return getWritableDatabase().update(TABLE, values, "packageName = ?", new String[]{packageName});
    }

    public boolean isLockedPackageName(String packageName) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "packageName = ? AND isLocked = 1", new String[]{packageName}, null, null, null);
        boolean isLocked = cursor.getCount() > 0;
        cursor.close();
        return isLocked;
    }
}

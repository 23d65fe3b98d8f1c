package com.zennolix.apphidder.app.locker.vac.appData.db;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zennolix.apphidder.app.locker.vac.appData.modelapplock.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

public class CommLockInfoManager {

    public CommLockInfoManager(Context context) {
    }

    public List<CommLockInfo> getAllCommLockInfos() {
        return new ArrayList<>();
    }

    public void instanceCommLockInfoTable(List<ResolveInfo> resolveInfos) throws PackageManager.NameNotFoundException {
    }

    public void deleteCommLockInfoTable(List<CommLockInfo> commLockInfos) {
    }

    public void lockCommApplication(String packageName) {
    }

    public void unlockCommApplication(String packageName) {
    }
}

/*
 * Handles a broadcast by calling the static HomeActivity.InStallLockApp, whatever the intent
 * holds.
 */
package com.zennolix.apphidder.app.locker.vac.appData.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolix.apphidder.app.locker.vac.appData.activity.HomeActivity;

public class LockOpenScreenReciver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("type");
        HomeActivity.InStallLockApp();
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPasswordActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPatternActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.db.CommLockInfoManager;
import com.zennolix.apphidder.app.locker.vac.appData.utils.SpUtil;

/**
 * Every second looks up the app in the foreground; a locked app gets the unlock screen of the
 * saved lock type once, until another app comes to the foreground. It runs in the foreground.
 */
public class LockService extends Service {

    private Handler mHandler;
    private CommLockInfoManager mLockInfoManager;
    // The last app that came to the foreground (this app's own unlock screen is not counted).
    private String lastPackageName = "";

    private Runnable CheckRunnable = new Runnable() {
        @Override
        public void run() {
            CheckForegroundApp();
            mHandler.postDelayed(CheckRunnable, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mLockInfoManager = new CommLockInfoManager(this);
        mHandler = new Handler();
        mHandler.post(CheckRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From API 26 a started background service is stopped soon after the user leaves the app,
        // so this one stays in the foreground with an ongoing notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                String NOTIFICATION_CHANNEL_ID = "com.zennolix.apphidder.app.locker.vac.lock";
                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "App Lock Service", NotificationManager.IMPORTANCE_LOW);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(chan);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                startForeground(1, notificationBuilder.setOngoing(true).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.app_name)).setCategory(NotificationCompat.CATEGORY_SERVICE).build());
            } catch (RuntimeException e) {
                Log.e("LockService", "" + e.getMessage());
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(CheckRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void CheckForegroundApp() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        UsageEvents usageEvents = usageStatsManager.queryEvents(endTime - 5000, endTime);
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = null;
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        if (packageName == null || packageName.equals(getPackageName()) || packageName.equals(lastPackageName)) {
            return;
        }
        lastPackageName = packageName;
        if (SpUtil.getInstance().getBoolean("app_lock_state", false) && mLockInfoManager.isLockedPackageName(packageName)) {
            String type = SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE);
            Log.e("LockService", packageName + " " + type);
            Intent intent = null;
            if (type.equalsIgnoreCase(getString(R.string.password_type_pin_lock))) {
                intent = new Intent(this, UnlockPasswordActivity.class);
            } else if (type.equalsIgnoreCase(getString(R.string.password_type_pattern_lock))) {
                intent = new Intent(this, UnlockPatternActivity.class);
            }
            if (intent != null) {
                intent.putExtra("lock_package_name", packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }
}

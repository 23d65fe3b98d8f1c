/*
 * Sets up the process on start: multidex, foreground tracking and SpUtil. It keeps a static list
 * of open BaseActivity screens, which screens add and remove through doForCreate and doForFinish.
 * When the app comes to the foreground, the newest registered screen decides whether the PIN or
 * pattern unlock screen is launched, based on the saved lock type. doForCreate, doForFinish,
 * clearAllActivity and onBecameForeground all need onCreate to have run first, because the list is
 * null until then.
 */
package com.zennolix.apphidder.app.locker.vac.appData;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPasswordActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPatternActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.utils.SpUtil;
import com.sjl.foreground.Foreground;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

public class AppLockApplication extends LitePalApplication implements Foreground.Listener{

    public static AppLockApplication application;
    private Foreground.Binding listenerBinding;
    /**
     * The constructor sets the static instance early, so getApp and getAppContext return this
     * object even before onCreate assigns it again.
     */
    public AppLockApplication() {
        application = this;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, because the base context must be attached before
        // multidex can read the installed code.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Log.e("AppLockApplication==>", "Yes");
        // A builder with no detections set replaces any existing VM policy with an empty one.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Foreground.init(AppLockApplication.this);
        // Registering this object makes onBecameForeground and onBecameBackground fire, and the
        // returned binding is kept in a field.
        listenerBinding = Foreground.get().addListener(AppLockApplication.this);


        SpUtil.getInstance().init(application);
        activityList = new ArrayList<>();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Falls back to constructing an instance, and the constructor itself assigns the static field.
     */
    public static Context getAppContext() {
        if (application == null) {
            application = new AppLockApplication();
        }
        return application;
    }

    public static AppLockApplication getApp() {
        if (application == null) {
            application = new AppLockApplication();
        }
        return application;
    }

    /**
     * 管理界面
     */
    private static List<BaseActivity> activityList = null;

    /**
     * Screens are appended in creation order, so the last element is the one onBecameForeground
     * treats as the top screen. Adding the same screen twice is not prevented.
     */
    public void doForCreate(BaseActivity activity) {
        activityList.add(activity);
    }

    /**
     * Removes the first equal entry, and a screen that was never added leaves the list unchanged.
     */
    public void doForFinish(BaseActivity activity) {
        activityList.remove(activity);
    }

    /**
     * Every screen but the unlock screens is cleared once. Exceptions are logged and swallowed, so
     * a throw mid-loop leaves the list uncleared.
     */
    public void clearAllActivity() {
        try {
            for (BaseActivity activity : activityList) {
                if (activity != null && !clearAllWhiteList(activity) && !clearAllWhiteListPattern(activity)) {
                    activity.clear();
                }
            }
            activityList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses instanceof, so subclasses of UnlockPasswordActivity also count as unlock screens.
     */
    private boolean clearAllWhiteList(BaseActivity activity) {
        if (activity instanceof UnlockPasswordActivity) {
            return true;
        } else {
            return false;
        }
    }

    private boolean clearAllWhiteListPattern(BaseActivity activity) {
        if (activity instanceof UnlockPatternActivity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBecameForeground() {
        Log.e("QQQQQ", "onBecameForeground");
        // The lock is only considered when this flag is false; otherwise the flag is just logged.
        if (!Constant.LockScreenShowPermission) {
            Log.e("PermissionEnable", Constant.LockScreenShowPermission+"");
            // The app's own lock goes over its own open screen: not at a cold start, when none is
            // open yet and MainActivity asks for it, nor when an unlock screen brought the app up.
            BaseActivity top = activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
            if(getAppContext().getPackageName().equals("com.zennolix.apphidder.app.locker.vac") && top != null
                    && !top.isFinishing() && !clearAllWhiteList(top) && !clearAllWhiteListPattern(top)){
                // The lock only shows once the saved marker equals "Done" in any letter case.
                if (SharedPrefrencesData.getPasswordDone(Constant.SETPASSWORD_DONE).equalsIgnoreCase("Done")) {
                    String type = SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE);
                    Log.e("PasswordType=", type);
                    Intent intent = null;
                    // The saved type is matched against two string resources. Any other value
                    // leaves intent null, so no screen starts.
                    if (type.equalsIgnoreCase(getString(R.string.password_type_pin_lock))) {
                        intent = new Intent(this, UnlockPasswordActivity.class);
                    } else if (type.equalsIgnoreCase(getString(R.string.password_type_pattern_lock))) {
                        intent = new Intent(this, UnlockPatternActivity.class);
                    }
                    if (intent != null) {
                        Log.e("QQQQQ", "lock_package_name");
                        // These extras tell the unlock screen which package is locked and where
                        // the request came from.
                        intent.putExtra("lock_package_name", "com.zennolix.apphidder.app.locker.vac");
                        intent.putExtra("lock_from", "lock_from_finish");
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }
        }else{
            Log.e("PermissionEnable", Constant.LockScreenShowPermission+"");
        }

    }

    @Override
    public void onBecameBackground() {
        // Going to the background only logs; nothing is locked or cleared here.
        Log.e("QQQQQ", "onBecameBackground");

    }


}

/*
 * Runs the home screen of the app locker. On each creation it makes sure the lock service is
 * running, schedules the background alarm and enables locking. On the first run only, it
 * reconciles the lock database with the apps that have launcher entries and then loads their
 * details on a background task. `loadAppInfoSuccess` marks as locked any app whose stored
 * top-app-lock value equals its package name. Tile clicks open the feature screens; the photo,
 * video and selfie tiles first require storage and camera permissions and otherwise go through a
 * permission screen, whose OK result reopens the chosen feature. Returns from other screens set or
 * clear the shared static flag `Constant.LockScreenShowPermission`.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.db.CommLockInfoManager;
import com.zennolix.apphidder.app.locker.vac.appData.modelapplock.CommLockInfo;
import com.zennolix.apphidder.app.locker.vac.appData.services.BackgroundManager;
import com.zennolix.apphidder.app.locker.vac.appData.services.LockService;
import com.zennolix.apphidder.app.locker.vac.appData.utils.SpUtil;
import com.zennolix.apphidder.app.locker.vac.splashExit.activity.MainActivity;
import com.zennolix.apphidder.app.locker.vac.splashExit.activity.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The six home tiles; `InitComponant` binds each one to this activity's `onClick`.
     */
    private LinearLayout llAppLock,llTheme,llPhotoHide,llVideoHide,llIntroDuceSelfie,llSetting;
    public Activity activity;
    /**
     * Request code checked in `onActivityResult`; an OK result with it sets the lock-screen
     * permission flag and leaves it set.
     */
    private int BACK_CODE=1000;
    /**
     * Both managers are assigned only in `InitLockTable`, which runs only on the first run, so
     * they stay null on later creations.
     */
    public PackageManager mPackageManager;
    public CommLockInfoManager mLockInfoManager;
    /**
     * `list` collects the non-system rows in `loadAppInfoSuccess`; both lists are recreated just
     * before the loader starts.
     */
    private List<CommLockInfo> data, list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;

        InitComponant();

        // The service is started only when `BackgroundManager` reports it is not running; the
        // alarm below is scheduled on every creation regardless.
        if (!BackgroundManager.getInstance().init(HomeActivity.this).isServiceRunning(LockService.class)) {
            Log.e("ServiceChecker", "Start");
            BackgroundManager.getInstance().init(HomeActivity.this).startService(LockService.class);
        }else {
            Log.e("ServiceChecker", "Running");
        }

        BackgroundManager.getInstance().init(HomeActivity.this).startAlarmManager();
        Constant.EnableLock();

        // An empty value means this is the first run; the marker is written before
        // InitLockTable() runs, so the app scan and the progress dialog run on the first creation only.
        String FirstLogin = SharedPrefrencesData.getStringName("FIRSTLOCKK");
        if (FirstLogin.equalsIgnoreCase("")){
            SharedPrefrencesData.SetStringName("FIRSTLOCKK", "CheckFirstTime");
            InitLockTable();
        }else {
            Log.e("LockIssue", FirstLogin);
        }
    }

    /**
     * Both managers must be set before the sync, because `SyncLockTableWithApps` and `LoadAppInfo`
     * read them.
     */
    private void InitLockTable() {

        mPackageManager = getPackageManager();
        mLockInfoManager = new CommLockInfoManager(activity);
        SyncLockTableWithApps();
    }

    /**
     * Reconciles stored lock rows with launcher apps. On the first sync (stored flag
     * `lock_is_init_db` false) it inserts every resolved app and sets the flag. On later syncs it
     * compares counts and adds missing packages or deletes vanished ones. In every case it ends by
     * starting `LoadAppInfo`.
     */
    private void SyncLockTableWithApps() {
        SpUtil.getInstance().getBoolean("lock_is_init_faviter", false);
        boolean isDbInti = SpUtil.getInstance().getBoolean("lock_is_init_db", false);
        // MAIN plus LAUNCHER resolves every activity with a launcher icon; an app with two such
        // activities appears twice with the same package name.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = mPackageManager.queryIntentActivities(mainIntent, 0);
        if (isDbInti) {
            // 跟 db里对照，设置新安装应用的锁定
            ArrayList<ResolveInfo> list = new ArrayList<ResolveInfo>();

            List<CommLockInfo> commLockInfos = null;
            if (mLockInfoManager != null) {
                commLockInfos = mLockInfoManager.getAllCommLockInfos();
            }
            for (ResolveInfo resolveInfo : apps) {
                if (!resolveInfo.activityInfo.packageName.equals("com.zennolix.apphidder.app.locker.vac")) {
                    list.add(resolveInfo);

                }
            }
            // Only the counts pick the branch. For example, 40 entries against 38 rows runs the
            // add branch, and 36 against 38 runs the delete branch. Equal counts change nothing.
            if (list.size() > commLockInfos.size()) {
                Log.e("SORTING==>", "If");
                ArrayList<ResolveInfo> newRs = new ArrayList<ResolveInfo>();

                // Rows are keyed by package name so each lookup below is a map hit; if two rows
                // share a package, the later one wins.
                Map<String, CommLockInfo> commLockInfosMap = new HashMap<String, CommLockInfo>();
                for (CommLockInfo commLockInfo : commLockInfos) {

                    commLockInfosMap.put(commLockInfo.getPackageName(), commLockInfo);
                }
                for (ResolveInfo resolveInfo : list) {

                    // Every entry whose package has no row is queued for insertion, including both
                    // entries of a new app that has two launcher activities.
                    if (!commLockInfosMap.containsKey(resolveInfo.activityInfo.packageName)) {
                        newRs.add(resolveInfo);

                    }
                }
                try {
                    // The database call is skipped when no new package was found.
                    if (newRs.size() != 0) {
                        // 需要添加
                        mLockInfoManager.instanceCommLockInfoTable(newRs);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (list.size() < commLockInfos.size()) {
                Log.e("SORTING==>", "Else If");
                // 查询不一样的
                ArrayList<CommLockInfo> removedApps = new ArrayList<CommLockInfo>();

                Map<String, ResolveInfo> appsMap = new HashMap<String, ResolveInfo>();
                for (ResolveInfo info : list) {

                    appsMap.put(info.activityInfo.packageName, info);
                }
                for (CommLockInfo info : commLockInfos) {

                    // A row is removed only when no launcher entry remains for its package.
                    if (!appsMap.containsKey(info.getPackageName())) {
                        removedApps.add(info);
                    }
                }
                if (removedApps.size() != 0) {
                    mLockInfoManager.deleteCommLockInfoTable(removedApps);
                }
            }
        } else {
            // The flag is written before the insert, so later runs take the compare path even if
            // this insert throws.
            SpUtil.getInstance().putBoolean("lock_is_init_db", true);
            try {
                if (mLockInfoManager != null) {
                    mLockInfoManager.instanceCommLockInfoTable(apps);
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        data = new ArrayList<CommLockInfo>();
        list = new ArrayList<CommLockInfo>();
        mLoadAppInfo = new LoadAppInfo();
        // `THREAD_POOL_EXECUTOR` runs the task in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        mLoadAppInfo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    private LoadAppInfo mLoadAppInfo;

    private void InitComponant() {

        llAppLock=findViewById(R.id.llAppLock);
        llTheme=findViewById(R.id.llTheme);
        llPhotoHide=findViewById(R.id.llPhotoHide);
        llVideoHide=findViewById(R.id.llVideoHide);
        llIntroDuceSelfie=findViewById(R.id.llIntroDuceSelfie);
        llSetting=findViewById(R.id.llSetting);


        llAppLock.setOnClickListener(this);
        llTheme.setOnClickListener(this);
        llPhotoHide.setOnClickListener(this);
        llVideoHide.setOnClickListener(this);
        llIntroDuceSelfie.setOnClickListener(this);
        llSetting.setOnClickListener(this);

    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // False when there is no active network; true while a network is connected or still
        // connecting.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.llAppLock:
                Intent iApps = new Intent(activity, AppLockActivity.class);
                // Request 100 marks a return from the app lock screen; its OK result raises the
                // lock-screen flag briefly.
                startActivityForResult(iApps, 100);
                SplashActivity.showAdmobInterstitial();
                break;

            case R.id.llTheme:
                Intent themeIntent=new Intent(activity, ThemeActivity.class);
                startActivity(themeIntent);
                break;

            case R.id.llPhotoHide:
                // Remembers which tile was tapped so that an OK result for request 122 opens the
                // same screen after permissions are granted.
                CheckFromClick = "llPhotoHide";
                // All three permissions (read storage, write storage, camera) must be held; if any
                // one is missing, the permission screen opens instead.
                if (Constant.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) && Constant.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && Constant.checkPermission(activity, Manifest.permission.CAMERA)) {

                    Intent intent = new Intent(activity, PhotoUnHideListActivity.class);
                    startActivity(intent);
                    SplashActivity.showAdmobInterstitial();
                } else {
                    Intent iP = new Intent(activity, PermissionRuntimeActivity.class);
                    startActivityForResult(iP, 122);
                }
                break;

            case R.id.llVideoHide:
                CheckFromClick="llVideoHide";
                if (Constant.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) && Constant.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && Constant.checkPermission(activity, Manifest.permission.CAMERA)) {

                    Intent intent = new Intent(activity, VideoUnHideListActivity.class);
                    startActivity(intent);
                    SplashActivity.showAdmobInterstitial();
                } else {
                    Intent iP = new Intent(activity, PermissionRuntimeActivity.class);
                    startActivityForResult(iP, 122);
                }

                break;

            case R.id.llIntroDuceSelfie:

                CheckFromClick="Selfie";
                if (Constant.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) && Constant.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && Constant.checkPermission(activity, Manifest.permission.CAMERA)) {
                    Intent selfieIntent=new Intent(activity,SelfiCameraActivity.class);
                    startActivity(selfieIntent);
                    SplashActivity.showAdmobInterstitial();
                } else {
                    Intent iP = new Intent(activity, PermissionRuntimeActivity.class);
                    startActivityForResult(iP, 122);
                }


                break;

            case R.id.llSetting:
                Intent settingIntent=new Intent(activity, SettingActivity.class);
                startActivity(settingIntent);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    private String CheckFromClick="";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("HomeBACK_CODE", ""+BACK_CODE);
        // Only `RESULT_OK` is handled; any other result code does nothing here.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == BACK_CODE) {
                    Log.e("FinalGrant-==.", "Yes");
                    Constant.LockScreenShowPermission = true;
                } else if (requestCode == 100) {
                    Constant.LockScreenShowPermission = true;
                    Log.e("INTI", "Shiw");
                    // For request 100 the flag stays true for 750 ms and is then cleared by a
                    // Runnable posted to this thread's looper, which is the main looper here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constant.LockScreenShowPermission = false;
                        }
                    }, 750);
                }else if (requestCode==122){
                    Log.e("IntentCall", "Yes "+CheckFromClick);
                    // CheckFromClick is never cleared, so a later 122 result reopens the last
                    // feature chosen.
                    if (!TextUtils.isEmpty(CheckFromClick)){

                        if (CheckFromClick.equalsIgnoreCase("llPhotoHide")){
                            Intent intent = new Intent(activity, PhotoUnHideListActivity.class);
                            startActivity(intent);
                            SplashActivity.showAdmobInterstitial();
                        }else if (CheckFromClick.equalsIgnoreCase("llVideoHide")){
                            Intent intent = new Intent(activity, VideoUnHideListActivity.class);
                            startActivity(intent);
                            SplashActivity.showAdmobInterstitial();
                        }else if (CheckFromClick.equalsIgnoreCase("Selfie")){
                            Intent selfieIntent=new Intent(activity,SelfiCameraActivity.class);
                            startActivity(selfieIntent);
                            SplashActivity.showAdmobInterstitial();
                        }

                        // This branch does not set the flag itself; it only clears it 750 ms
                        // later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Constant.LockScreenShowPermission = false;
                            }
                        }, 750);
                    }
                }

                break;
        }
    }

    /**
     * Shows a progress dialog, reads every lock row off the main thread and attaches
     * `ApplicationInfo` to each row. It counts the locked rows, then waits 1.5 s on the main
     * thread before applying results and hiding the dialog.
     */
    private class LoadAppInfo extends AsyncTask<Void, String, List<CommLockInfo>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            BaseLoaderActivity.ShowProgressDialog(activity, getString(R.string.please_wait));


        }

        @Override
        public List<CommLockInfo> doInBackground(Void... voids) {

            // Runs on a worker thread and needs `mLockInfoManager` from `InitLockTable`, which is
            // only set on a first run.
            List<CommLockInfo> comlockinfos = mLockInfoManager.getAllCommLockInfos();
            int lockNum = 0;
            Iterator<CommLockInfo> it = comlockinfos.iterator();
            while (it.hasNext()) {
                CommLockInfo commLockInfo = it.next();
                try {
                    // `GET_UNINSTALLED_PACKAGES` also finds packages removed with their data kept.
                    // An unknown package throws, and its row is dropped from the returned list
                    // through the iterator.
                    ApplicationInfo applicationInfo = mPackageManager.getApplicationInfo(commLockInfo.getPackageName(),
                            PackageManager.GET_UNINSTALLED_PACKAGES);

                    if (applicationInfo != null) {

                        Drawable icon = mPackageManager.getApplicationIcon(applicationInfo);
                        // A row whose icon comes back null stays in the list without
                        // `ApplicationInfo` and is not counted.
                        if (icon != null) {
                            commLockInfo.setAppInfo(applicationInfo);


                            String TopPackage=commLockInfo.getPackageName();
                            Log.e("FinalPkg", TopPackage);
                            // Only packages accepted by `Constant.openable` get the title "User
                            // Application"; the others keep whatever title they had.
                            if (Constant.openable(getPackageManager(),TopPackage)){
                                commLockInfo.setTopTitle("User Application");
                            }

                            if (commLockInfo.isLocked()) {
                                lockNum++;
                            }
                        }
                    } else {
                        it.remove();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("PackageNameNotFound==>", e.getMessage());
                    e.printStackTrace();
                    it.remove();
                }
            }
            // Only rows that reached the icon check add to the count. For example, 20 rows with 5
            // locked and 2 uninstalled stores 5, and the list returned holds 18 rows.
            SpUtil.getInstance().putInt("lock_faviter_num", lockNum);

            return comlockinfos;
        }

        @Override
        public void onPostExecute(final List<CommLockInfo> list) {
            super.onPostExecute(list);
            // The dialog stays up 1.5 s after loading finishes; applying results and hiding the
            // dialog both run in that delayed Runnable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAppInfoSuccess(list);
                    BaseLoaderActivity.hideProgressDialog();
                }
            }, 1500);
        }
    }
    /**
     * The parameter `data` hides the field. Rows are appended to the field `list`, so a second
     * call would add duplicates.
     */
    public void loadAppInfoSuccess(List<CommLockInfo> data) {

        for (CommLockInfo info : data) {
            if (!info.isSysApp()) {
                list.add(info);
            }
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String StoreApp=list.get(i).getPackageName();
                String Checkupdate= SharedPrefrencesData.GetTopAppLock(StoreApp);
                // An empty stored value means no lock is waiting for this package.
                if (Checkupdate.equalsIgnoreCase("")){
                    Log.e("Store", "Nu;;");
                }else {
                    if (TextUtils.equals(StoreApp, Checkupdate)){
                        Log.e("Store", Checkupdate);
                        //Lock Directly this app
                        list.get(i).setLocked(true);
                        // The stored value is cleared after use, so each stored request locks its
                        // app once, both in memory and through `lockCommApplication`.
                        SharedPrefrencesData.SetTopAppLock(Checkupdate,"");
                        mLockInfoManager.lockCommApplication(list.get(i).getPackageName());
                    }
                }
            }
        }
    }



    /**
     * Only writes a log line.
     */
    public static void InStallLockApp() {
        Log.e("Instlll", "Ok");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back always leads to `MainActivity`; `super.onBackPressed()` already finishes this
        // activity before the explicit `finish()`.
        startActivity(new Intent(HomeActivity.this, MainActivity.class));
        finish();
    }
}

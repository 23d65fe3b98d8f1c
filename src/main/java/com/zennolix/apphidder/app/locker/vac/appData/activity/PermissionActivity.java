/*
 * Walks the user through system settings screens, one page at a time, in a pager that cannot be
 * swiped. The incoming extra picks the pages. "TopApplication" adds usage access and overlay pages
 * only when they are missing, and on Xiaomi devices reporting a MIUI version adds a
 * start-in-background page. Any other value shows only the notification access page. The Allow
 * button opens the settings screen for the current page. `onActivityResult` then rechecks the
 * permission, marks the page granted and clicks Allow again to advance. Finishing the last page,
 * or having no pages at all, opens `HomeActivity`; otherwise back returns to `MainActivity`.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.CustomPagerAdapter;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.model.PermissionList;
import com.zennolix.apphidder.app.locker.vac.appData.view.NonSwipeableViewPager;
import com.zennolix.apphidder.app.locker.vac.splashExit.activity.MainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PermissionActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private NonSwipeableViewPager vpPermission;
    private TextView tvAllowPermission;
    private CustomPagerAdapter customPagerAdapter;
    private ArrayList<PermissionList> mPermissionLists;
    /**
     * Read from the extra `Constant.INTENT_CHECk_FROM`; only "TopApplication" selects the usage,
     * overlay and MIUI page set.
     */
    private String CheckFrom = "";
    /**
     * True only once every page is granted; `onBackPressed` uses it to choose between
     * `HomeActivity` and `MainActivity`.
     */
    private boolean isGrantPermission = false;
    /**
     * Index of the current page; `onPageSelected` sets it and `onClick` advances it.
     */
    public int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        InitComponant();
    }

    private void InitComponant() {

        mPermissionLists = new ArrayList<>();
        vpPermission = findViewById(R.id.vpPermission);
        tvAllowPermission = findViewById(R.id.tvAllowPermission);

        tvAllowPermission.setOnClickListener(PermissionActivity.this);

        Intent IntentgetV = getIntent();
        if (IntentgetV != null) {
            CheckFrom = IntentgetV.getStringExtra(Constant.INTENT_CHECk_FROM);
        }

        Log.e("HomeActivity", "" + CheckFrom);

        if (CheckFrom.equalsIgnoreCase("TopApplication")) {

            boolean isUserAcessEnabled = Constant.isStatAccessPermissionSet(activity);
            boolean isOverLayEnable = Constant.CheckMangeOverlayPermissionCheck(activity);
            // An empty "MAN" value means the MIUI step is still open. It becomes "MAN" when no
            // MIUI version is found, or after the user returns from the MIUI screen.
            String Man = SharedPrefrencesData.getStringName("MAN");


            if (!isUserAcessEnabled){
                // The usage access settings screen exists from Lollipop (API 21), so older devices
                // never get this page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mPermissionLists.add(new PermissionList("Usage access", R.drawable.ic_permission_image, getString(R.string.user_access_msg), isUserAcessEnabled));
                }
            }
            if (!isOverLayEnable){
                mPermissionLists.add(new PermissionList("Floting windows management", R.drawable.ic_permission_image, getString(R.string.floting_windows_msg), isOverLayEnable));
            }


            //Check For MIUI Enable
            String manufacturer = Build.MANUFACTURER;
            Log.e("deviceMan", manufacturer);

            if (Man.equalsIgnoreCase("")) {
                if (manufacturer.equalsIgnoreCase("Xiaomi")){
                    try {

                        // `android.os.SystemProperties` is a hidden platform class and is reached
                        // by reflection. Any reflection failure is only logged, and then no MIUI
                        // page is added.
                        Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                        Method getMethod = systemPropertiesClass.getMethod("get", String.class);
                        String miuiV = (String) getMethod.invoke(systemPropertiesClass, "ro.miui.ui.version.code");
                        // A non-empty version code adds the page. An empty one stores the marker
                        // so this check is skipped on later visits.
                        if (!miuiV.isEmpty()) {
                            Log.e("miuimiui", miuiV);
                            mPermissionLists.add(new PermissionList("Start in Background", R.drawable.ic_permission_image, getString(R.string.start_bg_msg), false));
                        } else {
                            Log.e("miuimiui", "Nulll");
                            SharedPrefrencesData.SetStringName("MAN", "MAN");
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            boolean isNControlEnable = Constant.isNotificationServiceRunning(activity);
            // This page is added even when already granted. With its grant set to true, the first
            // Allow tap moves `position` from 0 to 1, which equals the size of 1, so the flow
            // completes.
            mPermissionLists.add(new PermissionList("Read App Notification", R.drawable.ic_permission_image, getString(R.string.read_noti_msg), isNControlEnable));
        }

        if (mPermissionLists.size() > 0) {
            customPagerAdapter = new CustomPagerAdapter(activity, mPermissionLists);
            vpPermission.setAdapter(customPagerAdapter);
            vpPermission.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    position = i;
                    Log.e("position", "" + position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            //Permission all Grant
            isGrantPermission = true;
            // Called straight from `onCreate`, this opens `HomeActivity` and finishes before the
            // pager is ever shown.
            onBackPressed();
            Log.e("Permission All", "Grant");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAllowPermission:
                if (mPermissionLists.size() > 0) {
                    // The lock-screen flag is raised before any settings screen is opened from
                    // this tap.
                    Constant.LockScreenShowPermission = true;
                    // With two pages and page 0 granted, `position` goes 0 to 1 and the pager
                    // moves. Another tap on a granted page 1 makes `position` 2, equal to the
                    // size, so the flow completes.
                    if (mPermissionLists.get(vpPermission.getCurrentItem()).isGrant()) {
                        position++;
                        if (position < mPermissionLists.size()) {
                            Log.e("Next Ok", "Yes");
                            vpPermission.setCurrentItem(position, true);
                        } else {
                            isGrantPermission = true;
                            onBackPressed();
                        }
                    } else {
                        // The page title selects the settings screen, so titles added in
                        // `InitComponant` must match the strings in `CallPermissionOpenActivity`;
                        // case is ignored.
                        CallPermissionOpenActivity(mPermissionLists.get(position).getPermissionName());
                    }
                } else {
                    // With no pages, the activity is recreated so every check runs again.
                    recreate();
                }
                break;
        }
    }

    /**
     * Maps a page title to a settings intent and a request code: 1 for usage access, 1234 for
     * overlay, 3 for the MIUI editor, 2323 for notification access. An unknown title opens
     * nothing.
     */
    private void CallPermissionOpenActivity(String permissionName) {

        Log.e("permissionName", permissionName);
        if (permissionName.equalsIgnoreCase("Usage access")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivityForResult(intent, 1);
            }
        } else if (permissionName.equalsIgnoreCase("Floting windows management")) {
            // The `package:` URI points the overlay settings screen at this app.
            final String packageName = "package:" + getPackageName();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(packageName));
            startActivityForResult(intent, 1234);
        } else if (permissionName.equalsIgnoreCase("Start in Background")) {
            // Only reachable when a MIUI version code was found, since only then is the "Start in
            // Background" page added.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", "com.zennolix.apphidder.app.locker.vac");
            startActivityForResult(intent, 3);
        } else if (permissionName.equalsIgnoreCase("Read App Notification")) {
            Intent intent=new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            startActivityForResult(intent, 2323);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `resultCode` is not consulted; each branch re-reads the real permission state instead.
        if (requestCode == 1) {
            if (Constant.isStatAccessPermissionSet(activity)) {
                Log.e("FirstPermission", "Enable");
                if (mPermissionLists.size() > 0) {
                    // Marking the page granted and refreshing the adapter before `performClick`
                    // lets `onClick` see a granted page and advance or finish.
                    mPermissionLists.get(position).setGrant(true);
                    if (customPagerAdapter != null) {
                        customPagerAdapter.notifyDataSetChanged();
                    }
                    tvAllowPermission.performClick();
                } else {
                    recreate();
                }
            } else {
                // When the permission is still missing, nothing changes and the user stays on the
                // same page.
                Log.e("FirstPermission", "Not Enable");
            }
        } else if (requestCode == 1234) {
            if (Constant.CheckMangeOverlayPermissionCheck(activity)) {
                Log.e("FirstPermission Sec", "Enable");
                if (mPermissionLists.size() > 0) {
                    mPermissionLists.get(position).setGrant(true);
                    if (customPagerAdapter != null) {
                        customPagerAdapter.notifyDataSetChanged();
                    }
                    tvAllowPermission.performClick();
                } else {
                    recreate();
                }
            } else {
                Log.e("FirstPermission Sec", "No Enable");
            }
        } else if (requestCode == 2323) {
            if (Constant.isNotificationServiceRunning(activity)) {
                Log.e("FirstPermission Sec", "Enable" + requestCode);
                if (mPermissionLists.size() > 0) {
                    mPermissionLists.get(position).setGrant(true);
                    if (customPagerAdapter != null) {
                        customPagerAdapter.notifyDataSetChanged();
                    }
                    tvAllowPermission.performClick();
                } else {
                    recreate();
                }
            } else {
                Log.e("FirstPermission Sec", "No Enable");
            }
        }else if (requestCode==3){
            if (mPermissionLists.size()>0) {
                // Marked as granted without a check
                SharedPrefrencesData.SetStringName("MAN", "MAN");

                mPermissionLists.get(position).setGrant(true);
                if (customPagerAdapter != null) {
                    customPagerAdapter.notifyDataSetChanged();
                }
                tvAllowPermission.performClick();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // `super.onBackPressed()` is not called; `finish()` alone closes the activity on both
        // paths. The granted path also raises the lock-screen flag and stores "Done" under
        // `Constant.IS_CLICK_TOP_APP`.
        if (isGrantPermission) {
            startActivity(new Intent(PermissionActivity.this, HomeActivity.class));
            Constant.LockScreenShowPermission = true;

            SharedPrefrencesData.SetStringName(Constant.IS_CLICK_TOP_APP, "Done");
            finish();
        } else {
            startActivity(new Intent(PermissionActivity.this, MainActivity.class));
            finish();
        }

    }
}

/*
 * Walks the user through system settings screens, one pager page for each permission that is still
 * missing. InitComponant builds the list (usage access, overlay and, on Xiaomi devices reporting a
 * MIUI version, background start), shows it in a non-swipeable pager and goes straight to
 * HomeActivity if nothing is missing. The Allow button advances to the next page when the current
 * permission is granted, or else opens the matching settings screen. onActivityResult re-checks
 * that permission, marks the page granted and simulates another Allow click. The shared position
 * field tracks the current page across these calls, and onBackPressed routes to HomeActivity once
 * all pages are granted, otherwise to MainActivity.
 */
package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.HomeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.CustomPagerAdapter;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.model.PermissionList;
import com.zennolix.apphidder.app.locker.vac.appData.view.NonSwipeableViewPager;
import com.zennolix.apphidder.app.locker.vac.splashExit.activity.MainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class FirstskipTopappPermissionActivity extends BaseActivity implements View.OnClickListener {
    private NonSwipeableViewPager vpPermission;
    private ArrayList<PermissionList> permissionLists;
    private CustomPagerAdapter customPagerAdapter;
    private TextView tvAllowPermission;
    private Activity activity;


    /**
     * Set to "TopApplication" whenever an intent is present; that value selects the usage, overlay
     * and MIUI checks, and any other value selects the notification-listener page.
     */
    private String CheckFrom = "";
    /**
     * True once every page is granted or none was needed; onBackPressed uses it to pick
     * HomeActivity over MainActivity.
     */
    private boolean isGrantPermission = false;
    /**
     * Index of the page being handled; updated by page changes and by onClick, and used by
     * onActivityResult to mark which entry was granted.
     */
    public int position = 0;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedPreferences = getSharedPreferences("Hits", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        activity = FirstskipTopappPermissionActivity.this;
        InitComponant();
    }

    private void InitComponant() {

        permissionLists = new ArrayList<>();
        vpPermission = findViewById(R.id.vpPermission);
        tvAllowPermission = findViewById(R.id.tvAllowPermission);
        tvAllowPermission.setOnClickListener(this);

        if (getIntent() != null) {
            CheckFrom = "TopApplication";
        }
        Log.e("HomeActivity", "" + CheckFrom);

        if (CheckFrom.equalsIgnoreCase("TopApplication")) {
            boolean isStatAccess = Constant.isStatAccessPermissionSet(activity);
            boolean isMangeOverlayPermission = Constant.CheckMangeOverlayPermissionCheck(activity);

            // An empty value means the Xiaomi background-start check has not been settled; once
            // "MAN" is stored, the check is skipped on later launches.
            String isFirstMan = SharedPrefrencesData.getStringName("MAN");

            // Each permission is listed only when its check fails, so a fully granted device gets
            // an empty list.
            if (!isStatAccess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                permissionLists.add(new PermissionList("Usage access", R.drawable.ic_permission_image, getString(R.string.user_access_msg), isStatAccess));
            }
            if (!isMangeOverlayPermission) {
                permissionLists.add(new PermissionList("Floting windows management", R.drawable.ic_permission_image, getString(R.string.floting_windows_msg), isMangeOverlayPermission));
            }
            String deviceMan = Build.MANUFACTURER;
            Log.e("deviceMan", deviceMan);
            if (isFirstMan.equalsIgnoreCase("") && deviceMan.equalsIgnoreCase("Xiaomi")) {
                try {
                    // MIUI exposes its version through this system property
                    @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    String val = (String) get.invoke(c, "ro.miui.ui.version.code");
                    // A non-empty MIUI version code adds a background-start page that starts
                    // ungranted, since nothing here can check it; an empty one stores the "MAN"
                    // marker so the lookup is not repeated.
                    if (!val.isEmpty()) {
                        Log.e("miuimiui", val);
                        permissionLists.add(new PermissionList("Start in Background", R.drawable.ic_permission_image, getString(R.string.start_bg_msg), false));
                    } else {
                        Log.e("miuimiui", "Nulll");
                        SharedPrefrencesData.SetStringName("MAN", "MAN");
                    }
                } catch (final ClassNotFoundException e) {
                    // Reflection failures only print the trace; no page is added and the marker
                    // stays unset, so the lookup runs again on the next launch.
                    e.printStackTrace();
                } catch (final NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (final IllegalAccessException e) {
                    e.printStackTrace();
                } catch (final InvocationTargetException e) {
                    e.printStackTrace();
                }

            }
        } else {
            permissionLists.add(new PermissionList("Read App Notification", R.drawable.ic_permission_image, getString(R.string.read_noti_msg), Constant.isNotificationServiceRunning(activity)));
        }

        if (permissionLists.size() > 0) {
            customPagerAdapter = new CustomPagerAdapter(activity, permissionLists);
            vpPermission.setAdapter(customPagerAdapter);
            vpPermission.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager also calls this after setCurrentItem in onClick, which keeps
                    // position in step with the visible page.
                    FirstskipTopappPermissionActivity.this.position = position;
                    Log.e("position", "" + FirstskipTopappPermissionActivity.this.position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Nothing to ask for: flags success and leaves at once through onBackPressed, which
            // finishes the activity; the log line below still runs afterwards.
            isGrantPermission = true;
            onBackPressed();
            Log.e("Permission All", "Grant");
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvAllowPermission) {
            if (permissionLists.size() > 0) {
                // Set on every Allow press while pages remain; only the not-granted path of
                // onBackPressed clears it.
                Constant.LockScreenShowPermission = true;
                // A granted page advances position; moving past the last page, for example to
                // position 2 of a two-entry list, counts as setup complete.
                if (permissionLists.get(vpPermission.getCurrentItem()).isGrant()) {
                    position++;
                    if (position < permissionLists.size()) {
                        Log.e("Next Ok", "Yes");
                        vpPermission.setCurrentItem(position, true);
                    } else {
                        isGrantPermission = true;
                        onBackPressed();
                    }
                } else {
                    // Otherwise the settings screen for the current entry opens, chosen by its
                    // name in CallPermissionOpenActivity.
                    CallPermissionOpenActivity(permissionLists.get(position).getPermissionName());
                }
            } else {
                // With an empty list the activity is rebuilt, which runs the permission checks
                // again.
                recreate();
            }
        }
    }

    /**
     * Names must match those used in InitComponant, ignoring case, and an unknown name opens
     * nothing; each screen gets its own request code (1, 1234, 3, 2323) so onActivityResult can
     * re-check the right permission.
     */
    private void CallPermissionOpenActivity(String permissionName) {
        Log.e("permissionName", permissionName);
        if (permissionName.equalsIgnoreCase("Usage access")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1);
            }
        } else if (permissionName.equalsIgnoreCase("Floting windows management")) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1234);
        } else if (permissionName.equalsIgnoreCase("Start in Background")) {
            // Opens the MIUI security-center permission editor for this package through an
            // explicit component.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", "com.zennolix.apphidder.app.locker.vac");
            startActivityForResult(intent, 3);
        } else if (permissionName.equalsIgnoreCase("Read App Notification")) {
            startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 2323);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are ignored; each branch re-queries the real permission state, and only a
        // confirmed grant marks the page at position and simulates an Allow click so that onClick
        // advances.
        if (requestCode == 1) {
            if (Constant.isStatAccessPermissionSet(activity)) {

                Log.e("FirstPermission", "Enable");
                if (permissionLists.size() > 0) {
                    permissionLists.get(position).setGrant(true);
                    if (customPagerAdapter != null) {
                        customPagerAdapter.notifyDataSetChanged();
                    }
                    tvAllowPermission.performClick();
                }
                else {
                    recreate();
                }
            } else {
                Log.e("FirstPermission", "Not Enable");
            }
        } else if (requestCode == 1234) {
            if (Constant.CheckMangeOverlayPermissionCheck(activity)) {
                Log.e("FirstPermission Sec", "Enable");
                if (permissionLists.size() > 0) {
                    permissionLists.get(position).setGrant(true);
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

                if (permissionLists.size() > 0) {
                    permissionLists.get(position).setGrant(true);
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
        } else if (requestCode == 3) {
            // The background-start setting cannot be queried, so returning from that screen is
            // taken as a grant, and the "MAN" marker is stored so the page is not shown again.
            if (permissionLists.size() > 0) {
                SharedPrefrencesData.SetStringName("MAN", "MAN");
                permissionLists.get(position).setGrant(true);
                if (customPagerAdapter != null) {
                    customPagerAdapter.notifyDataSetChanged();
                }
                tvAllowPermission.performClick();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isGrantPermission) {
            // NO_HISTORY keeps the started activity out of the back stack once the user leaves it;
            // IS_CLICK_TOP_APP is set to "Done" only on this path.
            startActivity(new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
            SharedPrefrencesData.SetStringName(Constant.IS_CLICK_TOP_APP, "Done");
        } else {
            Constant.LockScreenShowPermission = false;
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
        }
        // Both paths finish this activity, so the user never comes back to it with the back
        // button.
        finish();
    }
}

/*
 * Robolectric tests drive the app's activities and LockService against shadowed package manager,
 * AppOps, settings, alarms and usage stats. Each test checks the outcome mainly through the lock
 * table, read via CommLockInfoManager. setUp makes AsyncTask work run inline, and idle advances
 * the paused main looper so posted results and delayed work are delivered. install registers fake
 * packages, rows snapshots the table by package, foreground posts a usage event and lets the
 * service poll, and waitFor covers work finished on other threads.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;

import com.zennolix.apphidder.app.locker.vac.appData.activity.AppLockActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.HomeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.PermissionActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.PermissionRuntimeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.PhotoUnHideListActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.TopApplicationListActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPasswordActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPatternActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.db.CommLockInfoManager;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.FirstskipTopappPermissionActivity;
import com.zennolix.apphidder.app.locker.vac.appData.modelapplock.CommLockInfo;
import com.zennolix.apphidder.app.locker.vac.appData.services.LockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Top apps, permission walkthrough, home sync, app lock list, lock service; lock table rules. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CommLockInfoManager table;

    @Before
    public void setUp() {
        // Runs AsyncTask background work on the calling thread, so table writes finish before the
        // next assertion; results still arrive through the main looper, hence the idle calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A separate manager over the application's stored table; the assertions rely on it seeing
        // rows written by the activities.
        table = new CommLockInfoManager(app);
    }

    @Test
    public void topAppsAreListedAndLockedThenLockOrSkipOpensPermissions() {
        // With no candidate apps installed the list is empty, yet skip must still move on to the
        // skip-permission screen.
        TopApplicationListActivity none = Robolectric.buildActivity(TopApplicationListActivity.class).setup().get();
        idle(0);
        none.findViewById(R.id.tvskip).performClick();
        assertStarted(FirstskipTopappPermissionActivity.class, shadowOf(none).getNextStartedActivity());

        // Facebook is flagged as a system app and must get no row; the two user apps need no
        // launcher activity to be listed.
        install("com.whatsapp", "WhatsApp", 0, false);
        install("com.instagram.android", "Instagram", 0, false);
        install("com.facebook.katana", "Facebook", ApplicationInfo.FLAG_SYSTEM, false);
        TopApplicationListActivity top = Robolectric.buildActivity(TopApplicationListActivity.class).setup().get();
        idle(0);
        // Only the two user apps are shown, and each starts locked in the table.
        assertEquals(2, top.rvTopApplication.getAdapter().getItemCount());
        assertTrue(rows().get("com.whatsapp").isLocked());
        assertFalse(rows().containsKey("com.facebook.katana"));
        // The first row's tick starts as the filled check, matching its locked row, and each click
        // flips that row's stored lock.
        ImageView tick = top.rvTopApplication.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCheckUnCheck);
        assertEquals(R.drawable.ic_check_fill, shadowOf(tick.getDrawable()).getCreatedFromResId());
        String first = top.applockModelsPass.get(0).getAppPackageName();
        tick.performClick();
        assertFalse(rows().get(first).isLocked());
        tick.performClick();
        assertTrue(rows().get(first).isLocked());

        // Lock keeps the locks and opens the permission walkthrough, tagged with "TopApplication"
        // as its origin.
        top.findViewById(R.id.tvLock).performClick();
        Intent lock = shadowOf(top).getNextStartedActivity();
        assertStarted(PermissionActivity.class, lock);
        assertEquals("TopApplication", lock.getStringExtra(Constant.INTENT_CHECk_FROM));
        // Skip opens the skip screen, starts nothing else, and leaves both top apps unlocked,
        // including the first one re-locked above.
        top.findViewById(R.id.tvskip).performClick();
        assertStarted(FirstskipTopappPermissionActivity.class, shadowOf(top).getNextStartedActivity());
        assertNull(shadowOf(top).getNextStartedActivity());
        assertFalse(rows().get("com.whatsapp").isLocked() || rows().get("com.instagram.android").isLocked());
    }

    @Test
    public void permissionWalkthroughReadsRealStateAndEndsInHome() {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Usage access starts refused in AppOps and overlay drawing is off, so the walkthrough
        // must ask for both in turn.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ShadowSettings.setCanDrawOverlays(false);
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).putExtra(Constant.INTENT_CHECk_FROM, "TopApplication")).setup().get();
        ShadowActivity shadow = shadowOf(permission);

        permission.findViewById(R.id.tvAllowPermission).performClick();
        Intent usage = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.getAction());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The result code is CANCELED although access is now allowed, so the activity must judge
        // by the AppOps mode rather than the result.
        shadow.receiveResult(usage, Activity.RESULT_CANCELED, null);

        permission.findViewById(R.id.tvAllowPermission).performClick();
        Intent overlay = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // Overlay drawing is still off, so returning must keep the activity open.
        shadow.receiveResult(overlay, Activity.RESULT_CANCELED, null);
        assertFalse(permission.isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        // The same canceled result, now with overlay allowed, completes the walkthrough into
        // HomeActivity.
        shadow.receiveResult(overlay, Activity.RESULT_CANCELED, null);
        assertStarted(HomeActivity.class, shadow.getNextStartedActivity());
        // This is the flag MainActivity checks, so the next launch skips the top-app step.
        assertEquals("Done", SharedPrefrencesData.getStringName(Constant.IS_CLICK_TOP_APP));

        // The skip screen goes straight to HomeActivity without any permission step.
        FirstskipTopappPermissionActivity skip = Robolectric.buildActivity(FirstskipTopappPermissionActivity.class).setup().get();
        assertStarted(HomeActivity.class, shadowOf(skip).getNextStartedActivity());
    }

    @Test
    public void homeSyncsLockTableStartsServiceAndPassesTilesThroughRuntimePermissions() {
        // Launcher apps are what Home adds to the table; this one is installed before Home first
        // runs.
        install("com.whatsapp", "WhatsApp", 0, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Advances two seconds of main-looper time so Home's posted work runs before the checks.
        idle(2000);
        // A row added by Home starts unlocked, unlike the rows the top-app list creates.
        assertFalse(rows().get("com.whatsapp").isLocked());
        // LockService is started directly and also scheduled through AlarmManager, whose next
        // pending intent carries the same service.
        assertStarted(LockService.class, shadowOf(app).getNextStartedService());
        assertStarted(LockService.class, shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation).getSavedIntent());

        // A later run finds new launcher apps and adds them; the locked count is stored.
        table.lockCommApplication("com.whatsapp");
        install("com.alpha", "Alpha", 0, true);
        install("com.beta", "Beta", 0, true);
        // FIRSTLOCKK is emptied before each later Home run, and the assertions after it expect
        // that run to sync the table again.
        SharedPrefrencesData.SetStringName("FIRSTLOCKK", "");
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle(2000);
        assertFalse(rows().get("com.alpha").isLocked() || rows().get("com.beta").isLocked());
        // Read straight from the AppLockSp file that SpUtil uses: the count is 1, since only
        // com.whatsapp is locked.
        assertEquals(1, app.getSharedPreferences("AppLockSp", Context.MODE_PRIVATE).getInt("lock_faviter_num", -1));

        // A later run after an uninstall deletes its row.
        shadowOf(app.getPackageManager()).deletePackage("com.alpha");
        SharedPrefrencesData.SetStringName("FIRSTLOCKK", "");
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle(2000);
        // Only the uninstalled package's row goes; the lock on com.whatsapp and the other new row
        // survive the sync.
        assertFalse(rows().containsKey("com.alpha"));
        assertTrue(rows().get("com.whatsapp").isLocked());
        assertTrue(rows().containsKey("com.beta"));

        // The photo tile goes through the runtime permission screen with request code 122 first,
        // and the photo list opens only after an OK result.
        home.findViewById(R.id.llPhotoHide).performClick();
        ShadowActivity.IntentForResult runtime = shadowOf(home).getNextStartedActivityForResult();
        assertStarted(PermissionRuntimeActivity.class, runtime.intent);
        assertEquals(122, runtime.requestCode);
        PermissionRuntimeActivity permission = Robolectric.buildActivity(PermissionRuntimeActivity.class, runtime.intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Three results of 0 (PERMISSION_GRANTED) make the screen set RESULT_OK and finish.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
        assertTrue(permission.isFinishing());
        // The OK result is fed back to Home under the same request, which then opens the photo
        // list.
        shadowOf(home).receiveResult(runtime.intent, Activity.RESULT_OK, null);
        assertStarted(PhotoUnHideListActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void runtimePermissionDeniedToastsAndFinishesWithoutOk() {
        PermissionRuntimeActivity permission = Robolectric.buildActivity(PermissionRuntimeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        // A third result of -1 (PERMISSION_DENIED) is enough to cancel, show the settings toast
        // and finish without OK.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{0, 0, -1});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(permission).getResultCode());
        assertTrue(permission.isFinishing());
        assertEquals(app.getString(R.string.enable_permission_setting), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLockListLocksUnlocksAndFilters() throws Exception {
        // The mix covers a user launcher app, a system launcher app and an app without a launcher
        // activity.
        install("com.whatsapp", "WhatsApp", 0, true);
        install("com.alpha", "Alpha", 0, true);
        install("com.system", "System", ApplicationInfo.FLAG_SYSTEM, true);
        install("com.nolauncher", "No launcher", 0, false);
        // Home filled the table before com.alpha was installed.
        table.instanceCommLockInfoTable(Arrays.asList(resolveInfo("com.whatsapp"),
                resolveInfo("com.system"), resolveInfo("com.nolauncher"), resolveInfo(app.getPackageName())));
        // Four table rows and four installed packages still give two list entries.
        AppLockActivity list = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        assertEquals(2, list.appinstallAdapter.getItemCount());
        // Filtering runs off the main thread: the rows the list reads change only when published.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(list.appinstallAdapter.getFilter(), "ALP");
        assertEquals(2, list.appinstallAdapter.getItemCount());

        ((EditText) list.findViewById(R.id.etSearch)).setText("ALP");
        // Typing runs the real filter asynchronously; waitFor polls until the single match is
        // published, and "ALP" must match "Alpha" regardless of case.
        waitFor(() -> list.appinstallAdapter.getItemCount() == 1);
        assertEquals("com.alpha", list.appinstallAdapter.installAppModelsfilter.get(0).getAppPackageName());
        // Lets the recycler lay out the filtered row before rowCheck reads its view holder.
        idle(0);
        rowCheck(list).performClick();
        assertTrue(rows().get("com.alpha").isLocked());
        // After a second of looper time the row redraws with the filled check that matches its
        // locked row.
        idle(1000);
        assertEquals(R.drawable.ic_check_fill, shadowOf(rowCheck(list).getDrawable()).getCreatedFromResId());
        rowCheck(list).performClick();
        assertFalse(rows().get("com.alpha").isLocked());

        ((EditText) list.findViewById(R.id.etSearch)).setText("zzz");
        // A search with no match must show the empty view and hide the list.
        waitFor(() -> list.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.rvAppList.getVisibility());

        // Back reports RESULT_OK to the caller and finishes.
        list.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }

    @Test
    public void lockServiceOpensUnlockScreenForLockedForegroundAppOnce() {
        install("com.whatsapp", "WhatsApp", 0, false);
        install("com.alpha", "Alpha", 0, false);
        // com.whatsapp stays locked; com.alpha is locked then unlocked, so it has a row that must
        // not trigger a prompt.
        table.lockCommApplication("com.whatsapp");
        table.lockCommApplication("com.alpha");
        table.unlockCommApplication("com.alpha");
        // The lock is switched on and the PIN type stored before the service starts, so the first
        // prompt uses the PIN screen.
        Constant.EnableLock();
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, app.getString(R.string.password_type_pin_lock));
        // Flags 0 and start id 1; the service must post a foreground notification as it starts.
        LockService service = Robolectric.buildService(LockService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The unlocked app in the foreground opens nothing.
        foreground("com.alpha");
        assertNull(shadowOf(app).getNextStartedActivity());
        foreground("com.whatsapp");
        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertStarted(UnlockPasswordActivity.class, unlock);
        assertEquals("com.whatsapp", unlock.getStringExtra("lock_package_name"));
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a service context
        // rather than an activity.
        assertTrue((unlock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Let through past this app's own unlock screen; asked again after another app.
        foreground(app.getPackageName());
        foreground("com.whatsapp");
        assertNull(shadowOf(app).getNextStartedActivity());
        // The type is read at each prompt, so switching to pattern makes the next prompt open the
        // pattern screen once another app has been in between.
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, app.getString(R.string.password_type_pattern_lock));
        foreground("com.alpha");
        foreground("com.whatsapp");
        assertStarted(UnlockPatternActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lockTableKeepsOneRowPerPackageWithSystemFlag() throws Exception {
        install("com.whatsapp", "WhatsApp", 0, false);
        install("com.android.chrome", "Chrome", ApplicationInfo.FLAG_SYSTEM, false);
        table.lockCommApplication("com.whatsapp");
        // Chrome appears twice in the input but must yield one row; com.whatsapp's earlier lock
        // must survive the refill, and FLAG_SYSTEM sets the system flag.
        table.instanceCommLockInfoTable(Arrays.asList(resolveInfo("com.whatsapp"), resolveInfo("com.android.chrome"), resolveInfo("com.android.chrome")));
        Map<String, CommLockInfo> rows = rows();
        assertEquals(2, rows.size());
        assertTrue(rows.get("com.whatsapp").isLocked() && !rows.get("com.whatsapp").isSysApp());
        assertTrue(!rows.get("com.android.chrome").isLocked() && rows.get("com.android.chrome").isSysApp());
        // Deletion takes row objects and removes only the rows given.
        table.deleteCommLockInfoTable(Arrays.asList(rows.get("com.whatsapp")));
        assertEquals(Collections.singleton("com.android.chrome"), rows().keySet());
    }

    /**
     * Fresh snapshot of every table row, keyed by package name, built on each call so it reflects
     * the latest writes.
     */
    private Map<String, CommLockInfo> rows() {
        Map<String, CommLockInfo> rows = new HashMap<>();
        for (CommLockInfo info : table.getAllCommLockInfos()) {
            rows.put(info.getPackageName(), info);
        }
        return rows;
    }

    /**
     * Tick of the first row on screen; the recycler must have laid out the row first, or the view
     * holder is null.
     */
    private static ImageView rowCheck(AppLockActivity list) {
        return list.rvAppList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCheckUnCheck);
    }

    /**
     * Registers a package with the shadow package manager under the given flags and label.
     */
    private void install(String packageName, String label, int flags, boolean launcher) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.flags = flags;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        // Adds a Main activity answering MAIN with the LAUNCHER category, so launcher queries find
        // the package.
        if (launcher) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * Bare ResolveInfo carrying only a package name, the only field these tests need when filling
     * the table.
     */
    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        return resolveInfo;
    }

    /** The app comes to the foreground (a moment ago), then the service's one-second poll runs. */
    private void foreground(String packageName) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(packageName, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idle(1000);
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /**
     * Advances the paused main looper's clock and runs every task due in that span; 0 runs only
     * what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each round
     * so results posted from the filter thread are delivered; fails if the condition is still
     * false.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }
}

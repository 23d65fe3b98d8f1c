/*
 * Follows the app from launch: the splash screen starts MainActivity. MainActivity either offers
 * the choice of lock or forwards to the app list or to the unlock screen for the saved lock type.
 * The application's foreground callback decides whether to put the app's own lock screen on top.
 * MainActivity is built fresh for each routing check so it reads the preferences set just before.
 * printTexts collects the visible text of a screen, which is printed and compared as one string.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolix.apphidder.app.locker.vac.appData.AppLockApplication;
import com.zennolix.apphidder.app.locker.vac.appData.activity.SettingActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.TopApplicationListActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPasswordActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPatternActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.splashExit.activity.MainActivity;
import com.zennolix.apphidder.app.locker.vac.splashExit.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens MainActivity, which leads on by what is saved; prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivityOfferingPinOrPattern() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With nothing saved, the splash goes to MainActivity, whose choose-lock panel is visible.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llChooseLock).getVisibility());
        // Visible texts are joined in view-tree order, each prefixed with a pipe between spaces,
        // so three texts give the exact string below.
        StringBuilder screen = new StringBuilder();
        printTexts(main.getWindow().getDecorView(), screen);
        System.out.println("Screen " + main.getClass().getSimpleName() + ":" + screen);
        assertEquals(" | Choose how to lock your apps | PIN Lock | Pattern Lock", screen.toString());
    }

    @Test
    public void mainLeadsToTopAppsThenToTheSavedLockOfThisApp() {
        // Setup is done and pattern is chosen, but the top-app step is not yet marked, so
        // MainActivity goes to the app list first.
        SharedPrefrencesData.SetPasswordDone(Constant.SETPASSWORD_DONE, "Done");
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, "Pattern Lock");
        assertEquals(TopApplicationListActivity.class.getName(), nextScreenOfMain().getComponent().getClassName());

        // Once IS_CLICK_TOP_APP is Done, MainActivity opens the unlock screen for the saved type,
        // aimed at this app's own package.
        SharedPrefrencesData.SetStringName(Constant.IS_CLICK_TOP_APP, "Done");
        Intent unlock = nextScreenOfMain();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("com.zennolix.apphidder.app.locker.vac", unlock.getStringExtra("lock_package_name"));

        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, "PIN Lock");
        assertEquals(UnlockPasswordActivity.class.getName(), nextScreenOfMain().getComponent().getClassName());
    }

    @Test
    public void appBackInTheForegroundAsksForItsOwnLockOverItsScreens() {
        SharedPrefrencesData.SetPasswordDone(Constant.SETPASSWORD_DONE, "Done");
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, "PIN Lock");
        Constant.LockScreenShowPermission = false;
        AppLockApplication app = (AppLockApplication) RuntimeEnvironment.getApplication();
        app.onBecameForeground(); // a cold start: MainActivity asks for the lock itself
        assertNull(shadowOf(app).getNextStartedActivity());

        // With a normal screen open, becoming foreground starts the PIN unlock screen with
        // lock_from set to lock_from_finish.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Starts queued while the settings screen was built are dropped, so the next read sees
        // only what the callback starts.
        shadowOf(app).clearNextStartedActivities();
        app.onBecameForeground();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(UnlockPasswordActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("lock_from_finish", lock.getStringExtra("lock_from"));

        UnlockPasswordActivity unlock = Robolectric.buildActivity(UnlockPasswordActivity.class, lock).setup().get();
        app.onBecameForeground(); // an unlock screen brought the app up
        assertNull(shadowOf(app).getNextStartedActivity());
        // clearAllActivity finishes the other open screens but leaves the unlock screen running.
        app.clearAllActivity();
        assertTrue(settings.isFinishing());
        assertFalse(unlock.isFinishing());
    }

    private static Intent nextScreenOfMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In every case this helper is used for, MainActivity finishes after forwarding, and the
        // helper checks that before returning the started intent.
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    private static void printTexts(View view, StringBuilder out) {
        // A view that is not visible is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count as text. A view group is only walked into
        // and never printed itself.
        if (view instanceof TextView) {
            out.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Job 1: the launcher opens MainActivity, which leads on by what is saved; prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivityOfferingPinOrPattern() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llChooseLock).getVisibility());
        StringBuilder screen = new StringBuilder();
        printTexts(main.getWindow().getDecorView(), screen);
        System.out.println("Screen " + main.getClass().getSimpleName() + ":" + screen);
        assertEquals(" | Choose how to lock your apps | PIN Lock | Pattern Lock", screen.toString());
    }

    @Test
    public void mainLeadsToTopAppsThenToTheSavedLockOfThisApp() {
        SharedPrefrencesData.SetPasswordDone(Constant.SETPASSWORD_DONE, "Done");
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, "Pattern Lock");
        assertEquals(TopApplicationListActivity.class.getName(), nextScreenOfMain().getComponent().getClassName());

        SharedPrefrencesData.SetStringName(Constant.IS_CLICK_TOP_APP, "Done");
        Intent unlock = nextScreenOfMain();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("com.zennolix.apphidder.app.locker.vac", unlock.getStringExtra("lock_package_name"));

        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, "PIN Lock");
        assertEquals(UnlockPasswordActivity.class.getName(), nextScreenOfMain().getComponent().getClassName());
    }

    private static Intent nextScreenOfMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    private static void printTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

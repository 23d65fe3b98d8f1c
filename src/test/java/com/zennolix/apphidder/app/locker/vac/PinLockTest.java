/*
 * Covers the screens that take a PIN by clicking the keypad buttons, then checks toasts, the saved
 * PIN and lock type, the entry counters the activities expose, and the next started activity or
 * service. The type helper looks up each key's view id by name and then advances the main looper
 * past the delayed result handling. The next helper takes the next started activity off the
 * shadow's queue. One entry is one call to type, and every PIN here has four digits. After a
 * mismatch the counter is reset but the first entry is kept, so a single matching entry afterwards
 * completes the step.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolix.apphidder.app.locker.vac.appData.activity.ChangePasswordTypeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.HomeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.SetPasswordConfirmActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.SettingActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPasswordActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPasswordChangeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.FirstSetPasswordConfirmActivity;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.changeSecurityQuestionActivity;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.passchangeSetPasswordConfirmActivity;
import com.zennolix.apphidder.app.locker.vac.appData.services.CamerSelfiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** First-run PIN, unlock by PIN, forgot PIN and the PIN parts of settings, driven through the PIN pad keys. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    /** Presses the pad keys, then lets the 200 ms mismatch/success runnables run. */
    static void type(Activity activity, String digits) {
        for (char c : digits.toCharArray()) {
            // Key ids are resolved at run time from the names tvKey0 to tvKey9, so each character
            // must be a digit whose key exists in the screen's layout. For 1234 the keys tvKey1,
            // tvKey2, tvKey3 and tvKey4 are clicked in that order.
            int id = activity.getResources().getIdentifier("tvKey" + c, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
        }
        // Idling the paused main looper for 300 ms runs anything posted with a delay up to that
        // long, which covers the 200 ms runnables with margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the queue and returns null
        // when nothing is queued. A second call therefore sees the following start, and this
        // helper throws NullPointerException if no activity was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunPinMismatchThenMatchOpensSecurityQuestion() {
        FirstSetPasswordConfirmActivity a = Robolectric.buildActivity(FirstSetPasswordConfirmActivity.class).setup().get();
        type(a, "1234");
        type(a, "1235");
        // The mismatch toast is shown and NumberOfFill is back at 0.
        assertEquals("Passcode does not match", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.NumberOfFill);
        // A single matching entry now saves 1234 and the PIN lock type. It then opens the security
        // question with the same marker as the pattern setup.
        type(a, "1234");
        assertEquals("1234", SharedPrefrencesData.getAllPasswordSet(Constant.SETPASSWORD_PIN));
        assertEquals("PIN Lock", SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE));
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(changeSecurityQuestionActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("SetPasswordConfirmActivity", it.getStringExtra(Constant.SEQURITY_CHECK_FROM));
    }

    @Test
    public void unlockByPinWrongTakesSelfieRightOpensHomeOtherAppBackGoesHome() {
        SharedPrefrencesData.SetAllPasswordSet(Constant.SETPASSWORD_PIN, "1234");
        Intent intent = new Intent().putExtra("lock_package_name", "com.zennolix.apphidder.app.locker.vac");
        UnlockPasswordActivity a = Robolectric.buildActivity(UnlockPasswordActivity.class, intent).setup().get();
        // Besides the mismatch toast, a wrong PIN starts CamerSelfiService, which is recorded on
        // the application's shadow.
        type(a, "1111");
        assertEquals("Passcode does not match", ShadowToast.getTextOfLatestToast());
        assertEquals(CamerSelfiService.class.getName(),
                shadowOf(a.getApplication()).getNextStartedService().getComponent().getClassName());
        // With the app's own package as the lock target, the right PIN opens HomeActivity and
        // finishes the unlock screen.
        type(a, "1234");
        assertEquals(HomeActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        // Locked over another package, back does not return to that app: it starts the launcher
        // home intent and the lock screen finishes.
        UnlockPasswordActivity other = Robolectric.buildActivity(UnlockPasswordActivity.class,
                new Intent().putExtra("lock_package_name", "com.other.app")).setup().get();
        other.onBackPressed();
        assertTrue(shadowOf(other).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(other.isFinishing());
    }

    @Test
    public void forgotPinRightAnswerNewPinTwiceWithMismatchFirst() {
        SharedPrefrencesData.SetAllPasswordSet(Constant.SETPASSWORD_PIN, "1234");
        SharedPrefrencesData.SetStringName(Constant.SEQURITY_QUESTION, "Colour?");
        SharedPrefrencesData.SetStringName(Constant.SEQURITY_ANSWER, "Blue");
        UnlockPasswordActivity a = Robolectric.buildActivity(UnlockPasswordActivity.class).setup().get();
        // The forgot link shows the saved question text on the same activity.
        a.findViewById(R.id.tvForgotPin).performClick();
        assertEquals("Colour?", ((TextView) a.findViewById(R.id.tvSequrityQuestion)).getText().toString());
        EditText answer = a.findViewById(R.id.edtAnswer);
        answer.setText("red");
        a.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Wrong security answer", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces and a different case are accepted against the stored Blue, while red
        // was rejected with a toast.
        answer.setText(" blue ");
        a.findViewById(R.id.tvSubmit).performClick();
        // The new PIN is entered twice on the same activity, and after the mismatch
        // NumberOfFillForgotConfirm is back at 0.
        type(a, "5678");
        type(a, "5679");
        assertEquals("Passcode does not match", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.NumberOfFillForgotConfirm);
        // The matching entry replaces the saved PIN, shows the success toast and finishes the
        // activity.
        type(a, "5678");
        assertEquals("5678", SharedPrefrencesData.getAllPasswordSet(Constant.SETPASSWORD_PIN));
        assertEquals("PIN reset successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePinWrongOldPinFirstThenNewPinTwice() {
        SharedPrefrencesData.SetAllPasswordSet(Constant.SETPASSWORD_PIN, "1234");
        // Changing the PIN first asks for the current one. A wrong entry resets NumberOfFill and
        // starts nothing.
        UnlockPasswordChangeActivity a = Robolectric.buildActivity(UnlockPasswordChangeActivity.class).setup().get();
        type(a, "9999");
        assertEquals("Passcode does not match", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.NumberOfFill);
        type(a, "1234");
        assertEquals(SetPasswordConfirmActivity.class.getName(), next(a));

        // Built without the intent from the change screen, so this screen needs no extras to save
        // a new PIN and return to settings.
        SetPasswordConfirmActivity s = Robolectric.buildActivity(SetPasswordConfirmActivity.class).setup().get();
        type(s, "4321");
        type(s, "4322");
        assertEquals("Passcode does not match", ShadowToast.getTextOfLatestToast());
        type(s, "4321");
        assertEquals("4321", SharedPrefrencesData.getAllPasswordSet(Constant.SETPASSWORD_PIN));
        assertEquals(SettingActivity.class.getName(), next(s));
    }

    @Test
    public void lockTypeChangeToPinSavesPinAndType() {
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, "Pattern Lock");
        // This screen switches from pattern to PIN. After two matching entries it saves both the
        // PIN and the PIN lock type itself, then returns to the lock type list.
        passchangeSetPasswordConfirmActivity a = Robolectric.buildActivity(passchangeSetPasswordConfirmActivity.class).setup().get();
        type(a, "2468");
        type(a, "2468");
        assertEquals("2468", SharedPrefrencesData.getAllPasswordSet(Constant.SETPASSWORD_PIN));
        assertEquals("PIN Lock", SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE));
        assertEquals(ChangePasswordTypeActivity.class.getName(), next(a));
    }
}

/*
 * Exercises the pattern unlock screen with a wrong drawing and then a right one. It also covers
 * the forgot path, which answers the security question and ends on a new PIN rather than a new
 * pattern. Drawing and PIN entry reuse the helpers in PatternSetupTest and PinLockTest, and each
 * test seeds the saved pattern or answer before building the screen.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zennolix.apphidder.app.locker.vac.appData.activity.HomeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPatternActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.forgotSetPasswordConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pattern unlock and its forgot path to a new PIN. */
@RunWith(RobolectricTestRunner.class)
public class PatternUnlockTest {

    @Test
    public void unlockByPatternWrongThenRight() {
        SharedPrefrencesData.SetPasswordPattern(Constant.SETPASSWORD_PATTERN, "0,4,8");
        // The lock target is this app's own package, which is why a correct pattern leads to
        // HomeActivity.
        UnlockPatternActivity a = Robolectric.buildActivity(UnlockPatternActivity.class,
                new Intent().putExtra("lock_package_name", "com.zennolix.apphidder.app.locker.vac")).setup().get();
        PatternSetupTest.draw(a, 0, 1, 2);
        // A wrong pattern shows a toast and starts no screen.
        assertEquals("Wrong pattern", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // The right pattern starts HomeActivity and the unlock screen finishes itself.
        PatternSetupTest.draw(a, 0, 4, 8);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgotPatternAnswerLeadsToNewPin() {
        // The stored answer is capitalised and the typed one is not, so the check is expected to
        // ignore case.
        SharedPrefrencesData.SetStringName(Constant.SEQURITY_ANSWER, "Blue");
        UnlockPatternActivity a = Robolectric.buildActivity(UnlockPatternActivity.class).setup().get();
        a.findViewById(R.id.tvForgot).performClick();
        ((EditText) a.findViewById(R.id.edtAnswer)).setText("blue");
        a.findViewById(R.id.tvSubmit).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(forgotSetPasswordConfirmActivity.class.getName(), next.getComponent().getClassName());

        forgotSetPasswordConfirmActivity f = Robolectric.buildActivity(forgotSetPasswordConfirmActivity.class, next).setup().get();
        // After the mismatch, one more matching entry saves 1357, so the first PIN is kept. Saving
        // also switches the lock type from pattern to PIN.
        PinLockTest.type(f, "1357");
        PinLockTest.type(f, "1358");
        assertEquals("Passcode does not match", ShadowToast.getTextOfLatestToast());
        PinLockTest.type(f, "1357");
        assertEquals("1357", SharedPrefrencesData.getAllPasswordSet(Constant.SETPASSWORD_PIN));
        assertEquals("PIN Lock", SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE));
        assertEquals(HomeActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }
}

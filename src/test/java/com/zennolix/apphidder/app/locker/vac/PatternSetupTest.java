/*
 * Drives the first-run pattern screen with synthetic touch drags and follows the flow into the
 * security-question screen, checking toasts, saved preferences and the intents each screen starts.
 * The static draw helper turns node indices 0 to 8 into pixel positions on a laid-out
 * PatternLockView, and PatternUnlockTest and SettingsTest reuse it. Each test builds its screens
 * with Robolectric and reads the started intent from the shadow. It builds the next screen from
 * that intent so the extras carry over.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zennolix.apphidder.app.locker.vac.appData.activity.TopApplicationListActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.FirstSetPatternActivity;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.changeSecurityQuestionActivity;
import com.zennolix.apphidder.app.locker.vac.appData.view.PatternLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** First run by pattern: pattern drawn twice, then the security question, then top apps. */
@RunWith(RobolectricTestRunner.class)
public class PatternSetupTest {

    /** Drags over the given nodes of a 900x900 pattern view (node centres at 150/450/750). */
    static void draw(Activity activity, int... nodes) {
        // Fixing the bounds at 900x900 makes the node centres computed below exact, whatever size
        // the test display has.
        PatternLockView view = activity.findViewById(R.id.PatternLock);
        view.layout(0, 0, 900, 900);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            // The first node starts the gesture with ACTION_DOWN and the rest are ACTION_MOVE, all
            // with one timestamp. Node n sits at column n % 3 and row n / 3, so node 7 maps to x =
            // 150 + 300 * 1 = 450 and y = 150 + 300 * 2 = 750.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 150 + 300 * (nodes[i] % 3), 150 + 300 * (nodes[i] / 3), 0));
        }
        // The gesture ends with ACTION_UP on the last node. The array needs at least one node:
        // with an empty one the loop does nothing and this lookup throws
        // ArrayIndexOutOfBoundsException.
        int last = nodes[nodes.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150 + 300 * (last % 3), 150 + 300 * (last / 3), 0));
    }

    @Test
    public void firstRunPatternThenSecurityQuestionThenTopApps() {
        FirstSetPatternActivity setPattern = Robolectric.buildActivity(FirstSetPatternActivity.class).setup().get();
        draw(setPattern, 0, 4, 8);
        // This second drawing does not match the first, so it is rejected with a toast and no
        // pattern is saved.
        draw(setPattern, 0, 1, 2);
        assertEquals("Patterns do not match", ShadowToast.getTextOfLatestToast());
        // Before anything is saved, the pattern reads back as an empty string.
        assertEquals("", SharedPrefrencesData.getPasswordPattern(Constant.SETPASSWORD_PATTERN));
        // One more drawing is enough here because the screen still holds 0,4,8 from the first try
        // and takes this one as the confirmation.
        draw(setPattern, 0, 4, 8);

        // The pattern is stored as node indices joined by commas, and the lock type is switched to
        // pattern at the same step.
        assertEquals("0,4,8", SharedPrefrencesData.getPasswordPattern(Constant.SETPASSWORD_PATTERN));
        assertEquals("Pattern Lock", SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE));
        Intent next = shadowOf(setPattern).getNextStartedActivity();
        assertEquals(changeSecurityQuestionActivity.class.getName(), next.getComponent().getClassName());
        // The question screen gets the same marker value as it does from the first-run PIN screen
        // in PinLockTest.
        assertEquals("SetPasswordConfirmActivity", next.getStringExtra(Constant.SEQURITY_CHECK_FROM));

        // Built from the started intent so the screen sees the marker extra.
        changeSecurityQuestionActivity question = Robolectric.buildActivity(changeSecurityQuestionActivity.class, next).setup().get();
        ((EditText) question.findViewById(R.id.edtAnswer)).setText("   ");
        // An answer of spaces only counts as empty: a toast, no next screen, and setup is not
        // marked done.
        question.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Please enter the security answer", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(question).getNextStartedActivity());
        assertEquals("", SharedPrefrencesData.getPasswordDone(Constant.SETPASSWORD_DONE));

        ((EditText) question.findViewById(R.id.edtAnswer)).setText("blue");
        // No question is picked, so the first entry of SequrityQuestionList is saved with the
        // answer as typed. Only on this valid submit is setup marked Done and the app list opened.
        question.findViewById(R.id.tvSubmit).performClick();
        assertEquals(Constant.SequrityQuestionList().get(0), SharedPrefrencesData.getStringName(Constant.SEQURITY_QUESTION));
        assertEquals("blue", SharedPrefrencesData.getStringName(Constant.SEQURITY_ANSWER));
        assertEquals("Done", SharedPrefrencesData.getPasswordDone(Constant.SETPASSWORD_DONE));
        assertEquals(TopApplicationListActivity.class.getName(),
                shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenThemeIsSavedWithThePatternAndNoNodeIsLogged() {
        // The theme name arrives as the ThemeName extra and is saved together with the confirmed
        // pattern.
        FirstSetPatternActivity setPattern = Robolectric.buildActivity(FirstSetPatternActivity.class,
                new Intent().putExtra("ThemeName", "theme5")).setup().get();
        draw(setPattern, 6, 7, 8);
        draw(setPattern, 6, 7, 8);
        assertEquals("6,7,8", SharedPrefrencesData.getPasswordPattern(Constant.SETPASSWORD_PATTERN));
        assertEquals("theme5", SharedPrefrencesData.getThemeName(Constant.THEME_NAME));
        // Checks every log line written during the test. String.matches needs the whole message to
        // match, so a line fails only if it is exactly 6, 7 or 8 or contains the saved string
        // 6,7,8.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.tag + " " + log.msg, log.msg.matches("[678]") || log.msg.contains("6,7,8"));
        }
    }
}

/*
 * Checks how the settings screen routes its buttons by the saved lock type, and the switch from
 * PIN to pattern through the lock type list. It also covers saving a new security answer from
 * settings and the hide-pattern switch. The click helper builds a fresh screen on each call, so
 * each routing check reads the preferences as they are at that moment. Later screens in a flow are
 * built from the intent the previous one started. The pattern line colour is read by reflection
 * from a newly built pattern screen.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zennolix.apphidder.app.locker.vac.appData.activity.ChangePasswordTypeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.SetPatternActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.SettingActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPasswordChangeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.changeSecurityQuestionActivity;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.passchangeSetPatternActivity;
import com.zennolix.apphidder.app.locker.vac.appData.view.PatternLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Settings, and the security question's change path. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Intent click(Class<? extends Activity> screen, int id) {
        // A new activity per call picks up the preferences set just before it. The returned intent
        // is null if the click starts nothing.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void changeRoutesByLockTypeAndSwitchToPattern() {
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, "PIN Lock");
        // With PIN Lock saved, change password goes through the old-PIN check screen.
        assertEquals(UnlockPasswordChangeActivity.class.getName(),
                click(SettingActivity.class, R.id.tvChangePassword).getComponent().getClassName());

        Intent next = click(SettingActivity.class, R.id.tvChangeLockType);
        assertEquals(ChangePasswordTypeActivity.class.getName(), next.getComponent().getClassName());
        next = click(ChangePasswordTypeActivity.class, R.id.llPatternLock);
        assertEquals(passchangeSetPatternActivity.class.getName(), next.getComponent().getClassName());
        Activity setPattern = Robolectric.buildActivity(passchangeSetPatternActivity.class, next).setup().get();
        // Four nodes, drawn twice to confirm. Node 2 is at (750, 150), 4 at (450, 450), 6 at (150,
        // 750) and 7 at (450, 750).
        PatternSetupTest.draw(setPattern, 2, 4, 6, 7);
        PatternSetupTest.draw(setPattern, 2, 4, 6, 7);
        assertEquals("2,4,6,7", SharedPrefrencesData.getPasswordPattern(Constant.SETPASSWORD_PATTERN));
        next = shadowOf(setPattern).getNextStartedActivity();
        // The lock type is checked after ChangePasswordTypeActivity is created from the intent the
        // pattern screen started. At that point it reads Pattern Lock, and the
        // passchangetypepattern key in the Hits preferences reads empty.
        Robolectric.buildActivity(ChangePasswordTypeActivity.class, next).setup();
        assertEquals("Pattern Lock", SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE));
        assertEquals("", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Hits", Context.MODE_PRIVATE).getString("passchangetypepattern", ""));

        // Now that the type is Pattern Lock, change password routes to SetPatternActivity instead.
        assertEquals(SetPatternActivity.class.getName(),
                click(SettingActivity.class, R.id.tvChangePassword).getComponent().getClassName());
    }

    @Test
    public void securityQuestionFromSettingsSavesAndReturns() {
        Intent next = click(SettingActivity.class, R.id.tvChangeSequrity);
        // Built from the settings intent, this screen saves the answer but leaves setup-done
        // unset. It goes back to settings instead of the app list.
        changeSecurityQuestionActivity question = Robolectric.buildActivity(changeSecurityQuestionActivity.class, next).setup().get();
        ((EditText) question.findViewById(R.id.edtAnswer)).setText("Paris");
        question.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Paris", SharedPrefrencesData.getStringName(Constant.SEQURITY_ANSWER));
        assertEquals("", SharedPrefrencesData.getPasswordDone(Constant.SETPASSWORD_DONE));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hidePatternSwitchMakesLinesTransparent() throws Exception {
        // Before the switch is used, the line colour is opaque white, 0xFFFFFFFF in ARGB.
        assertEquals(0xFFFFFFFF, lineColor());
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Turning the switch on stores true, and a pattern screen built afterwards has a fully
        // transparent line colour of 0.
        settings.findViewById(R.id.swHidePattern).performClick();
        assertTrue(SharedPrefrencesData.getBoolenValueSetting(Constant.SETTING_HIDE_PATTERN));
        assertEquals(0, lineColor());
    }

    private static int lineColor() throws Exception {
        // A new screen on each call, so the view is created after the setting has changed.
        Activity setPattern = Robolectric.buildActivity(SetPatternActivity.class).setup().get();
        // Reads the private lineColor field. If the field is renamed in PatternLockView,
        // getDeclaredField throws NoSuchFieldException.
        Field field = PatternLockView.class.getDeclaredField("lineColor");
        field.setAccessible(true);
        return field.getInt(setPattern.findViewById(R.id.PatternLock));
    }
}

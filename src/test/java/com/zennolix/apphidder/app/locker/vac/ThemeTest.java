/*
 * Drives the theme grid screen under Robolectric as a user whose lock type is saved as PIN. Each
 * test clicks grid cells through the cell helper and checks three things: the theme name saved in
 * preferences, the preview and check-mark views, and the background colour that a freshly built
 * PIN unlock screen draws for the saved theme. For photo themes, the test plays the role of the
 * separate photo-theme screen by building it from the captured intent and handing its result back
 * to the grid.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.appData.activity.ThemeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPasswordActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.themesphotoset.LockActivity_Round;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The theme grid applies themes that suit the lock type; photo themes go through their own screen. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private ThemeActivity activity;

    @Before
    public void pinUserOpensThemes() {
        // Saved before the activity is built, so the grid's creation already sees the PIN lock
        // type; without it the pattern-theme refusal below would not happen.
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, RuntimeEnvironment.getApplication().getString(R.string.password_type_pin_lock));
        activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
    }

    @Test
    public void pinUserAppliesPinThemeAndIsRefusedPatternTheme() {
        // Tapping a cell opens the single-theme preview, whose button reads "Apply" for a theme
        // not yet applied.
        cell(0).performClick();
        TextView apply = activity.findViewById(R.id.tvThemeAppliedOrApply);
        assertEquals("Apply", apply.getText().toString());
        apply.performClick();
        assertEquals("theme1", Constant.getThemeName());
        assertEquals(0xffc62828, pinUnlockBackground());
        // Applying a theme closes the preview and marks its grid cell with the check image.
        assertEquals(View.GONE, activity.findViewById(R.id.llDisplaySingleTheme).getVisibility());
        assertEquals(View.VISIBLE, cell(0).findViewById(R.id.ivThemeSelected).getVisibility());

        // Cell 3 holds a pattern theme, so a PIN user is refused with a toast and the saved name
        // stays "theme1".
        cell(3).performClick();
        apply.performClick();
        assertEquals("Please Change First Password Type : PIN To Pattern In Setting", ShadowToast.getTextOfLatestToast());
        assertEquals("theme1", Constant.getThemeName());
    }

    @Test
    public void photoThemeIsSavedOnlyWhenItsScreenApplies() {
        cell(8).performClick();
        // The photo cell saves nothing yet; it starts LockActivity_Round for a result with request
        // code 801.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LockActivity_Round.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(801, started.requestCode);

        // The back button ends the photo screen with RESULT_CANCELED; passing that result back to
        // the grid leaves the saved name at "theme7" rather than "theme9".
        LockActivity_Round back = Robolectric.buildActivity(LockActivity_Round.class, started.intent).setup().get();
        back.findViewById(R.id.ivBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("theme7", Constant.getThemeName());

        // A second photo screen built from the same intent, so the cancelled instance is not
        // reused.
        LockActivity_Round screen = Robolectric.buildActivity(LockActivity_Round.class, started.intent).setup().get();
        screen.findViewById(R.id.tvApplyPhotoTheme).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Only the RESULT_OK result from the Apply button makes the grid save "theme9".
        assertEquals("theme9", Constant.getThemeName());
        assertEquals(0xff00695c, pinUnlockBackground());
        // An unrecognised name such as "theme99" still yields a background, 0xff4a148c, rather
        // than failing.
        SharedPrefrencesData.SetThemName(Constant.THEME_NAME, "theme99");
        assertEquals(0xff4a148c, pinUnlockBackground());
    }

    /** The colour the PIN unlock screen's background shows (each placeholder theme has its own). */
    private static int pinUnlockBackground() {
        // Built anew on each call so that it reads whichever theme name is saved at that moment;
        // the ClassCast below fails if the view holds anything other than a bitmap.
        UnlockPasswordActivity unlock = Robolectric.buildActivity(UnlockPasswordActivity.class).setup().get();
        return ((BitmapDrawable) unlock.ivPinBg.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * Returns the bound item view at an adapter position; without the scroll, measure and layout
     * pass, findViewHolderForAdapterPosition returns null for rows not yet laid out, and the call
     * then throws.
     */
    private View cell(int position) {
        RecyclerView grid = activity.rvTheme;
        grid.scrollToPosition(position);
        // Reuses the size that setup() already gave the grid, with EXACTLY specs, so the layout
        // binds the rows around the scrolled-to position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, grid.getWidth(), grid.getHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}

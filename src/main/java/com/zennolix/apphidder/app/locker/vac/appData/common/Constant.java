/*
 * Holds the string keys for stored settings, PINs, the pattern and the security answer, along with
 * a few mutable static flags read across screens. It also gives stateless helpers for toasts,
 * permission checks, full screen, RecyclerView layouts and theme data. GetPatternLockArrayLisy
 * turns a theme name into a single PatternTheme, which UnlockPatternActivity reads at index 0.
 * OpenAlertDialog reports button presses through one static listener. RegisterInterface must
 * therefore run before a dialog is answered, and a later registration replaces the earlier one for
 * every dialog still open.
 */
package com.zennolix.apphidder.app.locker.vac.appData.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.model.PatternTheme;
import com.zennolix.apphidder.app.locker.vac.appData.services.CamerSelfiService;
import com.zennolix.apphidder.app.locker.vac.appData.utils.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keys of the stored values, process-wide flags and the small helpers every screen shares.
 */
public class Constant {

    /**
     * Each value equals its name. Renaming a constant keeps its key, but changing a value orphans
     * any data already stored under the old one.
     */
    public static final String INTENT_CHECk_FROM = "INTENT_CHECk_FROM";
    public static final String IS_CLICK_TOP_APP = "IS_CLICK_TOP_APP";
    public static final String LOCK_TYPE = "LOCK_TYPE";
    public static final String SETPASSWORD_DONE = "SETPASSWORD_DONE";
    public static final String SETPASSWORD_PIN = "SETPASSWORD_PIN";
    public static final String SETPASSWORD_PATTERN = "SETPASSWORD_PATTERN";
    public static final String SEQURITY_CHECK_FROM = "SEQURITY_CHECK_FROM";
    public static final String SEQURITY_QUESTION = "SEQURITY_QUESTION";
    public static final String SEQURITY_ANSWER = "SEQURITY_ANSWER";
    public static final String SETTING_HIDE_PATTERN = "SETTING_HIDE_PATTERN";
    public static final String THEME_NAME = "THEME_NAME";
    public static final String PHOTO_SORT_TYPE = "PHOTO_SORT_TYPE";
    public static final String PHOTO_SORT_ASC_DES = "PHOTO_SORT_ASC_DES";

    /** True while the app itself opens a screen that must not bring up its own lock. */
    public static boolean LockScreenShowPermission = false;
    /**
     * Plain static fields shared by every screen in the process. They go back to these defaults
     * only when the process starts again.
     */
    public static boolean ISCopy = false;
    public static boolean ISMove = false;
    public static String SDCARD_PATH = "";

    /**
     * Holds one listener at a time. It is read when a dialog button is pressed, not when the
     * dialog is built.
     */
    private static DialogPositivNagativInterface dialogPositivNagativInterface;

    public static void ShowCustomToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean checkPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; every other result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean CheckMangeOverlayPermissionCheck(Context context) {
        // Settings.canDrawOverlays exists from API level 23.
        return Settings.canDrawOverlays(context);
    }

    public static boolean isStatAccessPermissionSet(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED gives true;
        // MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isNotificationServiceRunning(Context context) {
        // True when this app's package is among the enabled notification listener packages.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void FullScreenActivity(Activity activity) {
        // Passing FLAG_FULLSCREEN as both the value and the mask sets that one flag and leaves the
        // other window flags untouched.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void RecyclerViewGridLayout(Activity activity, RecyclerView recyclerView, int spanCount) {
        // spanCount is the number of columns; for example, the hidden video grid passes 3.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
    }

    public static void RecyclerViewLinearLayout(Activity activity, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    public static String getThemeName() {
        // Callers compare the returned name case-insensitively against theme4, theme5 and theme6.
        return SharedPrefrencesData.getThemeName(THEME_NAME);
    }

    /**
     * Line colours and node images of the pattern view; every theme shares the node images, the
     * line colour follows the theme.
     */
    public static ArrayList<PatternTheme> GetPatternLockArrayLisy(String themeName) {
        ArrayList<PatternTheme> patternThemes = new ArrayList<>();
        // The default line colour for any other name, such as theme7.
        String lineColor = "#FFFFFF";
        if (themeName.equalsIgnoreCase("theme4")) {
            lineColor = "#B0BEC5";
        } else if (themeName.equalsIgnoreCase("theme5")) {
            lineColor = "#90CAF9";
        } else if (themeName.equalsIgnoreCase("theme6")) {
            lineColor = "#80CBC4";
        }
        // Exactly one entry is added, with fixed correct and error colours. Example: "THEME6"
        // matches theme6 through equalsIgnoreCase and gives line colour #80CBC4.
        patternThemes.add(new PatternTheme(lineColor, "#66BB6A", "#EF5350", R.drawable.pattern_node_correct,
                R.drawable.pattern_node_error, R.drawable.pattern_node_highlight, R.drawable.pattern_node));
        return patternThemes;
    }

    public static ArrayList<String> SequrityQuestionList() {
        // Returns a new ArrayList on each call, so a caller may change it without affecting other
        // callers.
        return new ArrayList<>(Arrays.asList(
                "What is your favourite colour?",
                "What was the name of your first pet?",
                "In which city were you born?",
                "What is your mother's maiden name?",
                "What was the name of your first school?"));
    }

    /** Package names offered first for locking when they are installed. */
    public static List<String> initFavoriteApps() {
        // Arrays.asList gives a fixed-size list: callers can replace elements, but add or remove
        // throws UnsupportedOperationException.
        return Arrays.asList(
                "com.whatsapp",
                "com.facebook.katana",
                "com.facebook.orca",
                "com.instagram.android",
                "com.snapchat.android",
                "com.twitter.android",
                "org.telegram.messenger",
                "com.google.android.gm",
                "com.google.android.youtube",
                "com.google.android.apps.photos",
                "com.android.chrome",
                "com.android.vending",
                "com.android.settings",
                "com.android.contacts",
                "com.android.mms");
    }

    public static boolean openable(PackageManager packageManager, String packageName) {
        // False when the package has no launch intent, for example when it is not installed or has
        // no launcher entry.
        return packageManager.getLaunchIntentForPackage(packageName) != null;
    }

    public static void EnableLock() {
        // Stores true under "app_lock_state" through the SpUtil singleton, not through
        // SharedPrefrencesData.
        SpUtil.getInstance().putBoolean("app_lock_state", true);
    }

    public static void StartCameraService(Activity activity) {
        // The extras Front_Request=true and Quality_Mode=0 travel with the intent;
        // CamerSelfiService decides what they mean.
        Intent intent = new Intent(activity, CamerSelfiService.class);
        intent.putExtra("Front_Request", true);
        intent.putExtra("Quality_Mode", 0);
        activity.startService(intent);
    }

    public static void RegisterInterface(DialogPositivNagativInterface positivNagativInterface) {
        // Replaces any earlier listener. Nothing clears it, so the registered object stays
        // referenced until the next call.
        dialogPositivNagativInterface = positivNagativInterface;
    }

    /**
     * The answer goes to the listener registered through RegisterInterface at the time of the
     * click, as "Positive" or "Negative".
     */
    public static void OpenAlertDialog(Activity activity, String title, String message, boolean cancelable, String positive, String negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // With cancelable set to false, Back and outside touches do not close the dialog, so a
        // button must be chosen.
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No explicit dismiss is needed here, because AlertDialog buttons close the dialog
                // by default after their listener runs.
                if (dialogPositivNagativInterface != null) {
                    dialogPositivNagativInterface.ClickPositivNagativ(dialog, "Positive");
                }
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogPositivNagativInterface != null) {
                    dialogPositivNagativInterface.ClickPositivNagativ(dialog, "Negative");
                }
                // dismiss runs after the listener, so the listener sees the dialog still open.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public interface DialogPositivNagativInterface {
        void ClickPositivNagativ(DialogInterface dialog, String PositveNagative);
    }
}

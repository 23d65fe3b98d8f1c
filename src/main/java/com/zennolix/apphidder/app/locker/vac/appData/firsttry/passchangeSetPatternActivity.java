/*
 * Lets the user draw a new unlock pattern twice and stores it only if both drawings are equal. The
 * colours and node images come from the theme named in the intent, or from the default theme.
 * PatternLockView's onFinish callback drives the flow: the first drawing is held in mPassword, and
 * the second is compared with it. A match is saved as a comma-joined node string. On success, back
 * writes a "done" flag to the "Hits" preferences, and every exit goes to
 * ChangePasswordTypeActivity.
 */
package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.ChangePasswordTypeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.model.PatternTheme;
import com.zennolix.apphidder.app.locker.vac.appData.view.PatternLockView;

import java.util.ArrayList;

public class passchangeSetPatternActivity extends BaseActivity implements View.OnClickListener {

    private PatternLockView PatternLock;
    private ArrayList<PatternTheme> patternThemes;
    public TextView tvPatternStatus,tvReset,tvCancel;
    public Activity activity;
    public ImageView ivPinBg, ivThemeTop;
    /**
     * Read by onBackPressed to decide whether the "done" flag is written before leaving.
     */
    public boolean isSetSuccessFully=false;
    /**
     * Null means the next drawing is the first one; otherwise it holds the first drawing to
     * compare against.
     */
    public PatternLockView.Password mPassword = null;
    private String ThemeName="",SecurityQuestion="";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.FullScreenActivity(this);
        setContentView(R.layout.activity_set_pattern);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The "Hits" preferences file stores the passchangetypepattern flag written on success.
        sharedPreferences = getSharedPreferences("Hits", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        activity=this;
        InitTollBar();
        InitComponant();
    }

    private void InitTollBar() {

    }

    private void InitComponant() {
        patternThemes=new ArrayList<>();
        PatternLock = findViewById(R.id.PatternLock);
        tvPatternStatus = findViewById(R.id.tvPatternStatus);
        ivPinBg = findViewById(R.id.ivPinBg);
        ivThemeTop = findViewById(R.id.ivThemeTop);
        tvCancel = findViewById(R.id.tvCancel);
        tvReset = findViewById(R.id.tvReset);
        tvCancel.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The theme name chooses both the background images here and the pattern colours
            // loaded below.
            if (intent.hasExtra("ThemeName")) {
                ThemeName = intent.getStringExtra("ThemeName");
                Log.e("ThemeSelectedTmp==>", ThemeName);
            } else {
                Log.e("ThemeSelectedTmp==>", "Null Key");
                ThemeName = Constant.getThemeName();
            }
            if (intent.hasExtra("SecurityQuestion")) {
                SecurityQuestion=intent.getStringExtra("SecurityQuestion");
            }
            // theme4, theme5 and theme6 end with the top image hidden. theme8 and any other name,
            // including an empty one, show the theme7 images with the top image visible.
            if (ThemeName.equalsIgnoreCase("theme4")) {
                ivPinBg.setImageResource(R.drawable.theme4);
                ivThemeTop.setVisibility(View.VISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme4_top);
                ivThemeTop.setVisibility(View.INVISIBLE);
            } else if (ThemeName.equalsIgnoreCase("theme5")) {
                ivPinBg.setImageResource(R.drawable.theme5);
                ivThemeTop.setVisibility(View.INVISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme4_top);
                ivThemeTop.setVisibility(View.INVISIBLE);
            } else if (ThemeName.equalsIgnoreCase("theme6")) {
                ivPinBg.setImageResource(R.drawable.theme6);
                ivThemeTop.setVisibility(View.VISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme6_top);
                ivThemeTop.setVisibility(View.INVISIBLE);
            } else if (ThemeName.equalsIgnoreCase("theme8")) {
                ivPinBg.setImageResource(R.drawable.theme7);
                ivThemeTop.setVisibility(View.VISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme7_top);
            } else {
                ivPinBg.setImageResource(R.drawable.theme7);
                ivThemeTop.setVisibility(View.VISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme7_top);
            }
        } else {
            // If there is no intent, ThemeName stays "", the images keep their layout defaults,
            // and "" is still passed to the pattern theme lookup.
            Log.e("ThemeSelectedTmp==>", "Null Intent");
        }
        // The list must be filled before SetPatternLockData, which reads only its first entry.
        patternThemes.addAll(Constant.GetPatternLockArrayLisy(ThemeName));
        SetPatternLockData();
        PatternLock.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onFinish(PatternLockView.Password password) {
                Log.e("password length", password.list.size() + "");
                if (mPassword == null) {
                    CallSetPatternStatusMessage(getString(R.string.pattern_draw_to_confirm));
                    mPassword = password;
                    isSetSuccessFully = false;
                } else if (!(password.string.length() == 0)) {
                    // Matching relies on PatternLockView.Password.equals between the stored first
                    // drawing and this one.
                    if (mPassword.equals(password)) {
                        Constant.ShowCustomToast(activity, getString(R.string.patern_set_suc));
                        // With an empty node list nothing is stored, but the change still counts
                        // as successful.
                        if (password.list.size() > 0) {
                            StringBuilder pattern = new StringBuilder();
                            // The nodes are joined with commas and no trailing comma: nodes whose
                            // strings are 1, 4 and 7 are stored as "1,4,7".
                            for (int i = 0; i < password.list.size(); i++) {
                                String node = password.list.get(i).toString();
                                if (i == password.list.size() - 1) {
                                    pattern.append(node);
                                } else {
                                    pattern.append(node + ",");
                                }
                            }


                            CallSetPatternStatusMessage(getString(R.string.patern_set_suc));
                            SharedPrefrencesData.SetPasswordPattern(Constant.SETPASSWORD_PATTERN, pattern.toString());
                        }
                        // mPassword is cleared and the success flag is set before onBackPressed,
                        // because onBackPressed reads the flag to write the preference.
                        mPassword = null;
                        isSetSuccessFully = true;
                        onBackPressed();
                        return 1;
                    }
                    Constant.ShowCustomToast(activity, getString(R.string.pattern_dont_match));
                    CallSetPatternStatusMessage(getString(R.string.pattern_dont_match));
                    tvPatternStatus.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    // After 700 ms the status turns black again and asks for confirmation.
                    // mPassword is kept, so only the second drawing has to be redone.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvPatternStatus.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            CallSetPatternStatusMessage(getString(R.string.pattern_draw_to_confirm));
                        }
                    }, 700);
                    isSetSuccessFully = false;
                    return 2;
                }
                return 0;
            }
        });
        PatternLock.setOnNodeTouchListener(new PatternLockView.OnNodeTouchListener() {
            @Override
            public void onNodeTouched(int node) {
            }
        });

    }

    /**
     * Every status message appears both as a toast and in the status text.
     */
    public void CallSetPatternStatusMessage(String statusMessage) {
        Constant.ShowCustomToast(activity, statusMessage);
        tvPatternStatus.setText(statusMessage);
    }

    private void SetPatternLockData() {
        // With no theme entries, the view keeps its own drawing defaults.
        if (patternThemes.size() > 0) {

            String color = patternThemes.get(0).getLineColor();
            String correctcolor = patternThemes.get(0).getLineCorrectColor();
            String errorcolor = patternThemes.get(0).getLineErrorColor();
            int nodecorrectsrc = patternThemes.get(0).getNodeCorrectSrc();
            int nodeerrorsrc = patternThemes.get(0).getNodeErrorSrc();
            int nodehighlightsrc = patternThemes.get(0).getNodeHighlightSrc();
            int nodesrc = patternThemes.get(0).getNodeSrc();


            // Hidden pattern: draw the lines fully transparent
            if (SharedPrefrencesData.getBoolenValueSetting(Constant.SETTING_HIDE_PATTERN)) {
                color = "#00000000";
                correctcolor = "#00000000";
                errorcolor = "#00000000";
            }

            PatternLock.MyCustomDrawable(activity, color,
                    correctcolor,
                    errorcolor, nodecorrectsrc, nodeerrorsrc, nodehighlightsrc, nodesrc
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Only a confirmed pattern writes passchangetypepattern = "done"; both branches still open
        // ChangePasswordTypeActivity and finish this screen.
        if (isSetSuccessFully) {
            editor.putString("passchangetypepattern", "done");
            editor.apply();
            editor.commit();
            startActivity(new Intent(this, ChangePasswordTypeActivity.class));
            finish();
        } else {

            startActivity(new Intent(this, ChangePasswordTypeActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvCancel:
                onBackPressed();
                break;
            case R.id.tvReset:
                // Dropping the first drawing makes the next drawing a new first one.
                mPassword = null;
                Constant.ShowCustomToast(activity, getString(R.string.patter_reset_suc));
                break;
            default:
                break;
        }
    }
}

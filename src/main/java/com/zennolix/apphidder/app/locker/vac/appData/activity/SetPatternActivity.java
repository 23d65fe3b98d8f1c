/*
 * Lets the user set a lock pattern by drawing it twice on a themed PatternLockView. The intent's
 * ThemeName extra picks the background images and the line and node styles, or the app's stored
 * theme does when that extra is absent. An optional SecurityQuestion extra is only kept in a
 * field. The view's callback holds the first drawing in mPassword and compares the second with it.
 * On a match it saves the node sequence as a comma-separated string through SharedPrefrencesData
 * and returns to SettingActivity. Reset clears the first drawing so the user starts over.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.model.PatternTheme;
import com.zennolix.apphidder.app.locker.vac.appData.view.PatternLockView;

import java.util.ArrayList;

public class SetPatternActivity extends BaseActivity implements View.OnClickListener {
    public Activity activity;
    public TextView tvPatternStatus, tvCancel, tvReset;
    public ImageView ivPinBg, ivThemeTop;
    /**
     * Set true only after a confirmed match and read by onBackPressed.
     */
    public boolean isSetSuccessFully = false;
    /**
     * First drawing waiting for confirmation; while null, the next drawing is treated as a first
     * drawing.
     */
    public PatternLockView.Password mPassword = null;
    private String ThemeName = "";
    public String SecurityQuestion = "";
    private PatternLockView PatternLock;
    private ArrayList<PatternTheme> patternThemes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.FullScreenActivity(this);
        setContentView(R.layout.activity_set_pattern);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = SetPatternActivity.this;
        InitTollBar();
        InitComponant();
    }

    private void InitTollBar() {

    }

    private void InitComponant() {
        patternThemes = new ArrayList<>();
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
            if (intent.hasExtra("ThemeName")) {
                ThemeName = intent.getStringExtra("ThemeName");
                Log.e("ThemeSelectedTmp==>", ThemeName);
            } else {
                Log.e("ThemeSelectedTmp==>", "Null Key");
                // With no extra, the app-wide theme name from Constant is used.
                ThemeName = Constant.getThemeName();
            }
            if (intent.hasExtra("SecurityQuestion")) {
                SecurityQuestion = intent.getStringExtra("SecurityQuestion");
            }


            // Themes 4, 5 and 6 set their own background and end with the top image invisible;
            // theme8 and any other name, an empty one included, use the theme7 images with the top
            // image shown.
            if (ThemeName.equalsIgnoreCase("theme4")) {
                ivPinBg.setImageResource(R.drawable.theme4);
                ivThemeTop.setVisibility(View.VISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme4_top);
                ivThemeTop.setVisibility(View.INVISIBLE);

            }else if (ThemeName.equalsIgnoreCase("theme5")) {
                ivPinBg.setImageResource(R.drawable.theme5);
                ivThemeTop.setVisibility(View.INVISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme4_top);
                ivThemeTop.setVisibility(View.INVISIBLE);

            } else if (ThemeName.equalsIgnoreCase("theme6")) {
                ivPinBg.setImageResource(R.drawable.theme6);
                ivThemeTop.setVisibility(View.VISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme6_top);
                ivThemeTop.setVisibility(View.INVISIBLE);

            }  else if (ThemeName.equalsIgnoreCase("theme8")) {
                //theme8
                ivPinBg.setImageResource(R.drawable.theme7);
                ivThemeTop.setVisibility(View.VISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme7_top);
            } else {

                ivPinBg.setImageResource(R.drawable.theme7);
                ivThemeTop.setVisibility(View.VISIBLE);
                ivThemeTop.setImageResource(R.drawable.theme7_top);
            }

        } else {
            Log.e("ThemeSelectedTmp==>", "Null Intent");
        }

        // Runs outside the intent check, so with a null intent the empty ThemeName is what the
        // helper receives.
        patternThemes.addAll(Constant.GetPatternLockArrayLisy(ThemeName));

        // Must follow addAll, because SetPatternLockData reads patternThemes and styles nothing
        // when it is empty.
        SetPatternLockData();
        PatternLock.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onFinish(PatternLockView.Password password) {
                Log.e("password length", "" + password.list.size());
                // First drawing: it is stored, the user is asked to draw again, and the method
                // falls through to return 0.
                if (mPassword == null) {
                    CallSetPatternStatusMessage(getString(R.string.pattern_draw_to_confirm));
                    mPassword = password;
                    isSetSuccessFully = false;
                } else if (password.string.length() == 0) {

                    // An empty confirming drawing is ignored: it returns 0 and keeps the stored
                    // first drawing.
                    return 0;
                } else if (mPassword.equals(password)) {
                    Constant.ShowCustomToast(activity, getString(R.string.patern_set_suc));
                    if (password.list.size() > 0) {
                        StringBuilder tmpData = new StringBuilder();

                        // Joins each node's toString with commas and no trailing comma; for
                        // example, nodes printing 0, 4 and 8 are saved as "0,4,8".
                        for (int i = 0; i < password.list.size(); i++) {
                            String data = password.list.get(i).toString();
                            if (i == password.list.size() - 1) {
                                tmpData.append(data);
                            } else {
                                tmpData.append(data);
                                tmpData.append(",");
                            }
                        }
                        CallSetPatternStatusMessage(getString(R.string.patern_set_suc));
                        SharedPrefrencesData.SetPasswordPattern(Constant.SETPASSWORD_PATTERN, tmpData.toString());
                    }
                    // Clears the pending drawing and marks success before onBackPressed opens
                    // SettingActivity and finishes this activity, then returns 1.
                    mPassword = null;
                    isSetSuccessFully = true;
                    onBackPressed();
                    return 1;
                } else {
                    // A mismatch keeps mPassword, so the next drawing is compared with the same
                    // first drawing; this branch returns 2.
                    Constant.ShowCustomToast(activity, getString(R.string.pattern_dont_match));
                    CallSetPatternStatusMessage(getString(R.string.pattern_dont_match));
                    tvPatternStatus.setTextColor(ContextCompat.getColor(SetPatternActivity.this.activity, R.color.red));
                    // After 700 ms the status turns from red back to black and the confirm prompt
                    // shows again.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            tvPatternStatus.setTextColor(ContextCompat.getColor(SetPatternActivity.this.activity, R.color.black));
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
            public void onNodeTouched(int index) {
            }
        });
    }

    /**
     * Shows the text both as a toast and in the status label.
     */
    public void CallSetPatternStatusMessage(String text) {
        Constant.ShowCustomToast(activity, text);
        tvPatternStatus.setText(text);
    }

    private void SetPatternLockData() {
        // Only the first theme entry is used; an empty list leaves the view unstyled here.
        if (patternThemes.size() > 0) {
            String mLineColor = patternThemes.get(0).getLineColor();
            String mLineCorrectColor = patternThemes.get(0).getLineCorrectColor();
            String mLineErrorColor = patternThemes.get(0).getLineErrorColor();
            int mNodeCorrectSrc = patternThemes.get(0).getNodeCorrectSrc();
            int mNodeErrorSrc = patternThemes.get(0).getNodeErrorSrc();
            int mNodeHighlightSrc = patternThemes.get(0).getNodeHighlightSrc();
            int mNodeSrc = patternThemes.get(0).getNodeSrc();

            // Hide Pattern Setting Enable Disable
            if (SharedPrefrencesData.getBoolenValueSetting(Constant.SETTING_HIDE_PATTERN)) {
                // Hide Pattern
                mLineColor = "#00000000";
                mLineCorrectColor = "#00000000";
                mLineErrorColor = "#00000000";
            }

            // When the hide-pattern setting is on, the three line colours passed here are fully
            // transparent ARGB, so lines are not visible while the node images still come from the
            // theme.
            PatternLock.MyCustomDrawable(
                    activity,
                    mLineColor,
                    mLineCorrectColor,
                    mLineErrorColor,
                    mNodeCorrectSrc,
                    mNodeErrorSrc,
                    mNodeHighlightSrc,
                    mNodeSrc);

        }
    }


    @Override
    public void onBackPressed() {
        // Both outcomes open SettingActivity and finish this activity.
        if (isSetSuccessFully) {
            startActivity(new Intent(activity, SettingActivity.class));
            finish();
        } else {
            startActivity(new Intent(activity, SettingActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                onBackPressed();
                break;
            case R.id.tvReset:
                // Dropping the first drawing makes the next drawing a new first drawing; the
                // status text is left as it is.
                mPassword = null;
                Constant.ShowCustomToast(activity, getString(R.string.patter_reset_suc));
                break;
        }
    }
}

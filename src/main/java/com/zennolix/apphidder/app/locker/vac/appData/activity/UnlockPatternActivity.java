/*
 * Shows a themed pattern pad and unlocks when the drawn node sequence equals the stored pattern
 * string. onCreate sets full screen and the layout, then InitComponant binds the views and picks
 * the background for the current theme. It also loads that theme's colours and node images into
 * the lock view through SetPatternLockData and installs the completion callback. The forgot path
 * shows the stored security question. An answer accepted by
 * UnlockPasswordActivity.IsSequrityAnswer leaves for a new-PIN screen.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.common.myUttils;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.forgotSetPasswordConfirmActivity;
import com.zennolix.apphidder.app.locker.vac.appData.model.PatternTheme;
import com.zennolix.apphidder.app.locker.vac.appData.view.PatternLockView;

import java.util.ArrayList;

/**
 * Pattern unlock of the app itself or of a locked app ("lock_package_name"): the drawing is
 * compared with the pattern saved as "0,4,8". "Forgot pattern?" asks the security question and a
 * right answer goes to forgotSetPasswordConfirmActivity for a new PIN.
 */
public class UnlockPatternActivity extends BaseActivity implements View.OnClickListener {
    public Activity activity;
    public TextView tvPatternStatus;
    public ImageView ivPinBg, ivThemeTop;
    private PatternLockView PatternLock;
    /**
     * Filled from Constant.GetPatternLockArrayLisy, which always returns exactly one entry, so
     * only index 0 is read.
     */
    private ArrayList<PatternTheme> patternThemes;
    private TextView tvForgot, tvSequrityQuestion, tvSubmit;
    private EditText edtAnswer;
    private LinearLayout llForgot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.FullScreenActivity(this);
        setContentView(R.layout.activity_unlock_pattern);
        // Must be set before InitComponant, because SetPatternLockData passes activity to
        // MyCustomDrawable and the callbacks use it as their Context.
        activity = this;
        InitComponant();
    }

    private void InitComponant() {
        patternThemes = new ArrayList<>();
        PatternLock = findViewById(R.id.PatternLock);
        tvPatternStatus = findViewById(R.id.tvPatternStatus);
        ivPinBg = findViewById(R.id.ivPinBg);
        ivThemeTop = findViewById(R.id.ivThemeTop);
        tvForgot = findViewById(R.id.tvForgot);
        llForgot = findViewById(R.id.llForgot);
        tvSequrityQuestion = findViewById(R.id.tvSequrityQuestion);
        edtAnswer = findViewById(R.id.edtAnswer);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvForgot.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Any name other than theme4, theme5 or theme6 falls through to theme7. That is the only
        // case that sets the top image and keeps it visible.
        String ThemeName = Constant.getThemeName();
        if (ThemeName.equalsIgnoreCase("theme4")) {
            ivPinBg.setImageResource(R.drawable.theme4);
            ivThemeTop.setVisibility(View.INVISIBLE);
        } else if (ThemeName.equalsIgnoreCase("theme5")) {
            ivPinBg.setImageResource(R.drawable.theme5);
            ivThemeTop.setVisibility(View.INVISIBLE);
        } else if (ThemeName.equalsIgnoreCase("theme6")) {
            ivPinBg.setImageResource(R.drawable.theme6);
            ivThemeTop.setVisibility(View.INVISIBLE);
        } else {
            ivPinBg.setImageResource(R.drawable.theme7);
            ivThemeTop.setImageResource(R.drawable.theme7_top);
        }
        // The same name picks the line colour inside Constant; for example, theme5 gives a line
        // colour of #90CAF9, while the correct and error colours stay fixed.
        patternThemes.addAll(Constant.GetPatternLockArrayLisy(ThemeName));
        SetPatternLockData();

        PatternLock.setCallBack(new PatternLockView.CallBack() {
            // Returns 1 after a match, once UnlockDone has been called, and 2 after the
            // wrong-pattern toast. Order matters: nodes 8, 4, 0 join to "8,4,0", which does not
            // match a stored "0,4,8".
            @Override
            public int onFinish(PatternLockView.Password password) {
                // Saved as the node values joined by commas, e.g. "0,4,8".
                String drawn = TextUtils.join(",", password.list);
                if (drawn.equals(SharedPrefrencesData.getPasswordPattern(Constant.SETPASSWORD_PATTERN))) {
                    UnlockPasswordActivity.UnlockDone(activity);
                    return 1;
                }
                Constant.ShowCustomToast(activity, getString(R.string.wrong_pattern));
                return 2;
            }
        });
    }

    private void SetPatternLockData() {
        // With an empty list nothing is applied to the view. The list built in Constant always
        // holds one entry, so this branch runs.
        if (patternThemes.size() > 0) {
            String color = patternThemes.get(0).getLineColor();
            String correctcolor = patternThemes.get(0).getLineCorrectColor();
            String errorcolor = patternThemes.get(0).getLineErrorColor();
            // Hidden pattern: draw the lines fully transparent
            if (SharedPrefrencesData.getBoolenValueSetting(Constant.SETTING_HIDE_PATTERN)) {
                // This runs after the theme colours are read, so it overrides all three colours in
                // every theme; the node images are still passed unchanged.
                color = "#00000000";
                correctcolor = "#00000000";
                errorcolor = "#00000000";
            }
            // The argument order is the line colours (normal, correct, error), then the node
            // images (correct, error, highlight, plain).
            PatternLock.MyCustomDrawable(activity, color, correctcolor, errorcolor,
                    patternThemes.get(0).getNodeCorrectSrc(), patternThemes.get(0).getNodeErrorSrc(),
                    patternThemes.get(0).getNodeHighlightSrc(), patternThemes.get(0).getNodeSrc());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvForgot:
                // The question is read again on each tap, so it shows the value stored at that
                // moment. The panel is only shown here and never hidden again.
                tvSequrityQuestion.setText(SharedPrefrencesData.getStringName(Constant.SEQURITY_QUESTION));
                llForgot.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSubmit:
                // The keyboard is hidden before leaving. This screen then finishes, so Back from
                // the new-PIN screen does not land here.
                if (UnlockPasswordActivity.IsSequrityAnswer(edtAnswer)) {
                    myUttils.hideKeyBoard(tvSubmit, activity);
                    startActivity(new Intent(activity, forgotSetPasswordConfirmActivity.class));
                    finish();
                } else {
                    Constant.ShowCustomToast(activity, getString(R.string.wrong_answer));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never simply closes this screen.
        UnlockPasswordActivity.GoToHomeScreen(activity);
    }
}

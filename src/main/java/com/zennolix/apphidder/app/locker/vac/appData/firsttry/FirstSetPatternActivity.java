/*
 * Lets the user create a pattern lock by drawing the same pattern twice, styled by a theme taken
 * from the launching intent or from the stored setting. The pattern view's callback runs a
 * two-step flow: the first draw is kept in mPassword, the second is compared against it, and a
 * match is saved to shared preferences as a comma-separated node list. isSetSuccessFully tells
 * onBackPressed which way to go: save the lock type and theme and move on to the security-question
 * screen, or return to MainActivity. The Reset button drops the first draw so the next one starts
 * the flow over.
 */
package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.model.PatternTheme;
import com.zennolix.apphidder.app.locker.vac.appData.view.PatternLockView;
import com.zennolix.apphidder.app.locker.vac.splashExit.activity.MainActivity;

import java.util.ArrayList;

public class FirstSetPatternActivity extends BaseActivity implements View.OnClickListener{

    private PatternLockView PatternLock;
    public TextView tvPatternStatus ;
    private TextView tvCancel;
    private TextView tvReset;
    public Activity activity;
    /**
     * Set true only after a confirmed match; onBackPressed reads it to choose between saving the
     * lock and moving on, or leaving without saving.
     */
    public boolean isSetSuccessFully = false ;

    /**
     * Holds the first drawn pattern until it is confirmed; null means the next draw is treated as
     * the first one.
     */
    public PatternLockView.Password mPassword = null;
    /**
     * Stays empty when the activity has no intent; onBackPressed then saves theme8 in its place.
     */
    private String ThemeName ="";
    private String SecurityQuestion ="";
    private ArrayList<PatternTheme> patternThemes;
    private ImageView ivPinBg;
    private ImageView ivThemeTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.FullScreenActivity(FirstSetPatternActivity.this);
        setContentView(R.layout.activity_set_pattern);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity=FirstSetPatternActivity.this;
        InitTollBar();
        InitComponant();
    }



    private void InitTollBar() {
    }

    private void InitComponant() {

        patternThemes = new ArrayList<>();
        PatternLock = findViewById(R.id.PatternLock);
        tvPatternStatus = findViewById(R.id.tvPatternStatus) ;
        ivPinBg = findViewById(R.id.ivPinBg) ;
        ivThemeTop = findViewById(R.id.ivThemeTop) ;
        tvCancel = findViewById(R.id.tvCancel) ;
        tvReset = findViewById(R.id.tvReset) ;
        tvCancel.setOnClickListener(this);
        tvReset.setOnClickListener(this);

        Intent intent = getIntent();

        if (intent != null) {
            // An explicit ThemeName extra wins; otherwise the theme name currently held by
            // Constant is used.
            if(intent.hasExtra("ThemeName")){
                ThemeName = intent.getStringExtra("ThemeName");
                Log.e("ThemeSelectedTmp==>", ThemeName);
            }else{
                Log.e("ThemeSelectedTmp==>","Null Key");
                ThemeName = Constant.getThemeName();
            }
            if(intent.hasExtra("SecurityQuestion")){
                SecurityQuestion = intent.getStringExtra("SecurityQuestion");
            }

            // Names match ignoring case; theme8 and any unrecognised name both get the theme7
            // background with its top image left visible, while theme4 to theme6 end with the top
            // image hidden.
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
        }else{
            Log.e("ThemeSelectedTmp==>","Null Intent");
        }




        // The theme's pattern style list must be filled before SetPatternLockData, which reads
        // only its first entry.
        patternThemes.addAll(Constant.GetPatternLockArrayLisy(ThemeName));

        SetPatternLockData() ;

        PatternLock.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onFinish(PatternLockView.Password password) {
                Log.e("password length", "" + password.list.size());

                // First draw: remember it and prompt for confirmation; the callback then returns
                // 0.
                if (mPassword == null){
                    CallSetPatternStatusMessage(getString(R.string.pattern_draw_to_confirm));
                    mPassword = password;
                    isSetSuccessFully = false ;
                } else {
                    // An empty second draw falls through to return 0 and keeps the stored first
                    // pattern.
                    if (password.string.length() != 0){
                        if (mPassword.equals(password)){
                            Constant.ShowCustomToast(activity,getString(R.string.patern_set_suc));
                            if(password.list.size()>0){
                                // Nodes are joined with commas and no trailing comma, so a list of
                                // 1, 2 and 5 is stored as "1,2,5" under
                                // Constant.SETPASSWORD_PATTERN.
                                StringBuilder strSetPassPtn = new StringBuilder();
                                for(int i = 0; i < password.list.size(); i++){
                                    String mStrNo = password.list.get(i).toString();
                                    if (i == password.list.size()-1) {
                                        strSetPassPtn.append(mStrNo);
                                    } else {
                                        strSetPassPtn.append(mStrNo);
                                        strSetPassPtn.append(",");
                                    }
                                }
                                CallSetPatternStatusMessage(getString(R.string.patern_set_suc));
                                SharedPrefrencesData.SetPasswordPattern(Constant.SETPASSWORD_PATTERN, strSetPassPtn.toString());

                            }
                            // The flag must be set before onBackPressed, which branches on it to
                            // save the lock type and move on; the callback returns 1.
                            mPassword = null ;
                            isSetSuccessFully = true ;
                            onBackPressed();
                            return 1;
                        }else {
                            // On mismatch mPassword is kept so the user can retry the
                            // confirmation; the status turns red for 700 ms, then back to black
                            // with the confirm prompt, and the callback returns 2.
                            Constant.ShowCustomToast(activity,getString(R.string.pattern_dont_match)) ;
                            CallSetPatternStatusMessage(getString(R.string.pattern_dont_match));
                            tvPatternStatus.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    tvPatternStatus.setTextColor(ContextCompat.getColor(activity, R.color.black));
                                    CallSetPatternStatusMessage(getString(R.string.pattern_draw_to_confirm));
                                }
                            }, 700);
                            isSetSuccessFully = false ;
                            return 2;
                        }
                    }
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
     * Shows the message both as a toast and in the status label.
     */
    public void CallSetPatternStatusMessage(String Message){
        Constant.ShowCustomToast(activity,Message);
        tvPatternStatus.setText(Message);
    }

    private void SetPatternLockData() {

        // With no theme entry the view keeps its own drawing settings.
        if(patternThemes.size()>0){

            String linecolorTmp =patternThemes.get(0).getLineColor();
            String correctstateTmp=patternThemes.get(0).getLineCorrectColor();
            String errorstateTmp=patternThemes.get(0).getLineErrorColor();
            int NodeCorrectTemp =patternThemes.get(0).getNodeCorrectSrc();
            int NodeErrorTemp =patternThemes.get(0).getNodeErrorSrc();
            int NodeHighlightTemp = patternThemes.get(0).getNodeHighlightSrc();
            int NodeTemp=patternThemes.get(0).getNodeSrc();
            // When the hide-pattern setting is on, the normal, correct and error line colours
            // become fully transparent ARGB so no trail is drawn, while the node images still
            // apply.
            if (SharedPrefrencesData.getBoolenValueSetting(Constant.SETTING_HIDE_PATTERN)) {
                linecolorTmp= "#00000000";
                correctstateTmp= "#00000000";
                errorstateTmp= "#00000000";
            }
            PatternLock.MyCustomDrawable(activity,linecolorTmp,correctstateTmp,errorstateTmp,NodeCorrectTemp,
                        NodeErrorTemp,NodeHighlightTemp,NodeTemp);
        }
    }


    @Override
    public void onBackPressed() {
        // Success path: saves the lock type and theme, opens the security-question screen marked
        // as coming from the confirm step, and finishAffinity finishes this activity and those
        // below it with the same affinity.
        if(isSetSuccessFully){

            SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, "Pattern Lock");
            SharedPrefrencesData.SetThemName(Constant.THEME_NAME, ThemeName.isEmpty() ? "theme8" : ThemeName);

            Intent it = new Intent(activity, changeSecurityQuestionActivity.class);
            it.putExtra(Constant.SEQURITY_CHECK_FROM, "SetPasswordConfirmActivity");
            startActivity(it);
            ActivityCompat.finishAffinity(FirstSetPatternActivity.this);
        }else {
            // Without a confirmed pattern, including after Cancel, nothing is saved and
            // MainActivity is opened.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tvCancel) {
            onBackPressed();
        } else if (id == R.id.tvReset) {
            // Clearing the first draw makes the next draw start the two-step flow again; the
            // status label is not changed here.
            mPassword = null ;
            Constant.ShowCustomToast(activity, getString(R.string.patter_reset_suc));
        }

    }




}

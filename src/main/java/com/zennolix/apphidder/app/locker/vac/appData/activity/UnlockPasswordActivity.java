package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.common.myUttils;

/**
 * PIN unlock of the app itself or of a locked app ("lock_package_name"). "Forgot PIN?" asks the
 * security question; a right answer turns the pad into the forgot-confirm pad, where a new PIN is
 * typed twice into tvFillPinForgotConfirm.
 */
public class UnlockPasswordActivity extends BasePinActivity implements View.OnClickListener {
    public TextView tvFillPinForgotConfirm;
    public int NumberOfFillForgotConfirm = 0;
    public boolean IsForgotConfirm = false;
    private TextView tvForgotPin, tvSequrityQuestion, tvSubmit;
    private EditText edtAnswer;
    private LinearLayout llForgot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitComponant();
    }

    private void InitComponant() {
        tvFillPinForgotConfirm = findViewById(R.id.tvFillPinForgotConfirm);
        tvForgotPin = findViewById(R.id.tvForgotPin);
        llForgot = findViewById(R.id.llForgot);
        tvSequrityQuestion = findViewById(R.id.tvSequrityQuestion);
        edtAnswer = findViewById(R.id.edtAnswer);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvForgotPin.setVisibility(View.VISIBLE);
        tvForgotPin.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        SetPinKeyListener(new UnlockPasswordKeyListener(this));
    }

    /** True when this key filled the 4th digit of tvFillPinForgotConfirm. */
    public boolean FillPinForgotConfirm(View view) {
        int before = NumberOfFillForgotConfirm;
        NumberOfFillForgotConfirm = FillPin(view, tvFillPinForgotConfirm, NumberOfFillForgotConfirm);
        return before < 4 && NumberOfFillForgotConfirm == 4;
    }

    public void FillUnFillOasswordBoxAllClearForgotConfirm() {
        FillUnFillOasswordBoxAllClear();
    }

    /**
     * The app itself opens at HomeActivity, unless the lock was shown over its own open screens
     * ("lock_from_finish"); a locked app is let through by closing the lock.
     */
    public static void UnlockDone(Activity activity) {
        Intent intent = activity.getIntent();
        if (activity.getPackageName().equals(intent.getStringExtra("lock_package_name"))
                && !"lock_from_finish".equals(intent.getStringExtra("lock_from"))) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
        activity.finish();
    }

    public static boolean IsSequrityAnswer(EditText edtAnswer) {
        return edtAnswer.getText().toString().trim().equalsIgnoreCase(SharedPrefrencesData.getStringName(Constant.SEQURITY_ANSWER).trim());
    }

    /** Back never lets the locked app through: it goes to the phone's home screen. */
    public static void GoToHomeScreen(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvForgotPin:
                tvSequrityQuestion.setText(SharedPrefrencesData.getStringName(Constant.SEQURITY_QUESTION));
                llForgot.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSubmit:
                if (IsSequrityAnswer(edtAnswer)) {
                    myUttils.hideKeyBoard(tvSubmit, activity);
                    llForgot.setVisibility(View.GONE);
                    tvForgotPin.setVisibility(View.INVISIBLE);
                    IsForgotConfirm = true;
                    FirstPin = "";
                    FillUnFillOasswordBoxAllClearForgotConfirm();
                    tvPinStatus.setText(getString(R.string.pin_enter_new));
                } else {
                    Constant.ShowCustomToast(activity, getString(R.string.wrong_answer));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        GoToHomeScreen(activity);
    }
}

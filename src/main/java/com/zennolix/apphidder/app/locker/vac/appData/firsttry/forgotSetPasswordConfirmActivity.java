package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.content.Intent;
import android.os.Bundle;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.BasePinActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.HomeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;

/**
 * Reached from the pattern unlock screen after a right security answer: a new PIN is typed twice,
 * saved with lock type PIN, and the app opens.
 */
public class forgotSetPasswordConfirmActivity extends BasePinActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitComponant();
    }

    private void InitComponant() {
        tvPinStatus.setText(getString(R.string.pin_enter_new));
        SetPinKeyListener(new ForgotSetPasswordConfirmKeyListener(this));
    }

    public void SavePin() {
        SharedPrefrencesData.SetAllPasswordSet(Constant.SETPASSWORD_PIN, FirstPin);
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, getString(R.string.password_type_pin_lock));
        Constant.ShowCustomToast(activity, getString(R.string.forgot_pin_suc));
        startActivity(new Intent(activity, HomeActivity.class));
        finish();
    }
}

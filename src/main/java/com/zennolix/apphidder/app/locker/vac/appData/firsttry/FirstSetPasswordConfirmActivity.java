package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.BasePinActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.splashExit.activity.MainActivity;

/**
 * First-run PIN setup: the PIN is typed twice; a match saves it with lock type PIN and goes on to
 * the security question, like FirstSetPatternActivity.
 */
public class FirstSetPasswordConfirmActivity extends BasePinActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitComponant();
    }

    private void InitComponant() {
        tvPinStatus.setText(getString(R.string.pin_enter_new));
        SetPinKeyListener(new FirstSetPasswordConfirmKeyListener(this));
    }

    public void SavePin() {
        SharedPrefrencesData.SetAllPasswordSet(Constant.SETPASSWORD_PIN, FirstPin);
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, getString(R.string.password_type_pin_lock));
        // theme7 is the PIN lock's own theme, as theme8 is the pattern lock's.
        SharedPrefrencesData.SetThemName(Constant.THEME_NAME, "theme7");
        Constant.ShowCustomToast(activity, getString(R.string.pin_set_suc));
        Intent it = new Intent(activity, changeSecurityQuestionActivity.class);
        it.putExtra(Constant.SEQURITY_CHECK_FROM, "SetPasswordConfirmActivity");
        startActivity(it);
        ActivityCompat.finishAffinity(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.content.Intent;
import android.os.Bundle;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.BasePinActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.ChangePasswordTypeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;

/**
 * Lock type change to PIN: the new PIN is typed twice; a match saves it with lock type PIN. Both
 * a match and back return to ChangePasswordTypeActivity, like passchangeSetPatternActivity.
 */
public class passchangeSetPasswordConfirmActivity extends BasePinActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitComponant();
    }

    private void InitComponant() {
        tvPinStatus.setText(getString(R.string.pin_enter_new));
        SetPinKeyListener(new PasschangeSetPasswordConfirmKeyListener(this));
    }

    public void SavePin() {
        SharedPrefrencesData.SetAllPasswordSet(Constant.SETPASSWORD_PIN, FirstPin);
        SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, getString(R.string.password_type_pin_lock));
        Constant.ShowCustomToast(activity, getString(R.string.pin_set_suc));
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ChangePasswordTypeActivity.class));
        finish();
    }
}

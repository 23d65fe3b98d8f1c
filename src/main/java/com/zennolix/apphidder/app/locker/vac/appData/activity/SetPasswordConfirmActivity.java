package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;

/**
 * PIN change, second step (after UnlockPasswordChangeActivity checked the old PIN): the new PIN
 * is typed twice and saved. A match and back both return to SettingActivity, like
 * SetPatternActivity.
 */
public class SetPasswordConfirmActivity extends BasePinActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitComponant();
    }

    private void InitComponant() {
        tvPinStatus.setText(getString(R.string.pin_enter_new));
        SetPinKeyListener(new SetPasswordConfirmKeyListener(this));
    }

    public void SavePin() {
        SharedPrefrencesData.SetAllPasswordSet(Constant.SETPASSWORD_PIN, FirstPin);
        Constant.ShowCustomToast(activity, getString(R.string.pin_set_suc));
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(activity, SettingActivity.class));
        finish();
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * PIN change, first step: the current PIN must be typed before SetPasswordConfirmActivity takes
 * the new one. Back returns to SettingActivity.
 */
public class UnlockPasswordChangeActivity extends BasePinActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitComponant();
    }

    private void InitComponant() {
        SetPinKeyListener(new UnlockPasswordChangeKeyListener(this));
    }

    public void OldPinDone() {
        startActivity(new Intent(activity, SetPasswordConfirmActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(activity, SettingActivity.class));
        finish();
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.widget.TextView;

public class UnlockPasswordActivity extends BaseActivity {
    public Activity activity;
    public TextView tvFillPin;
    public int NumberOfFill = 0;

    public void FillUnFillOasswordBoxAllClear() {
    }
    public TextView tvFillPinForgotConfirm;
    public int NumberOfFillForgotConfirm = 0;

    public void FillUnFillOasswordBoxAllClearForgotConfirm() {
    }
}

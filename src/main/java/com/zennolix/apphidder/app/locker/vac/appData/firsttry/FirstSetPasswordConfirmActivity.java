package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.app.Activity;
import android.widget.TextView;

public class FirstSetPasswordConfirmActivity extends com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity {
    public Activity activity;
    public TextView tvFillPin;
    public int NumberOfFill = 0;

    public void FillUnFillOasswordBoxAllClear() {
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.os.Handler;
import android.view.View;

import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;

/** Key handler of the old PIN pad: a full code is checked against the saved PIN. */
class UnlockPasswordChangeActivity$8 implements View.OnClickListener {
    final UnlockPasswordChangeActivity this$0;

    UnlockPasswordChangeActivity$8(UnlockPasswordChangeActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        if (this$0.FillPin(view)) {
            if (this$0.tvFillPin.getText().toString().equals(SharedPrefrencesData.getAllPasswordSet(Constant.SETPASSWORD_PIN))) {
                this$0.OldPinDone();
            } else {
                new Handler().postDelayed(new PinChangeMismatchRunnable(this), 200);
            }
        }
    }
}

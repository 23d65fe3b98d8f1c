package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.os.Handler;
import android.view.View;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;

/**
 * Key handler of the unlock pad: a full code is checked against the saved PIN; in the forgot
 * confirm step the new PIN is taken twice instead and saved on a match.
 */
class UnlockPasswordActivity$9 implements View.OnClickListener {
    final UnlockPasswordActivity this$0;

    UnlockPasswordActivity$9(UnlockPasswordActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        if (!this$0.IsForgotConfirm) {
            if (this$0.FillPin(view)) {
                if (this$0.tvFillPin.getText().toString().equals(SharedPrefrencesData.getAllPasswordSet(Constant.SETPASSWORD_PIN))) {
                    UnlockPasswordActivity.UnlockDone(this$0);
                } else {
                    new Handler().postDelayed(new PinMismatchRunnable(this), 200);
                }
            }
        } else if (this$0.FillPinForgotConfirm(view)) {
            String pin = this$0.tvFillPinForgotConfirm.getText().toString();
            if (this$0.FirstPin.equals("")) {
                this$0.FirstPin = pin;
                this$0.tvFillPinForgotConfirm.setText("");
                this$0.NumberOfFillForgotConfirm = 0;
                this$0.FillUnFillOasswordBoxAllClearForgotConfirm();
                this$0.tvPinStatus.setText(this$0.getString(R.string.pin_enter_to_confirm));
            } else if (this$0.FirstPin.equals(pin)) {
                SharedPrefrencesData.SetAllPasswordSet(Constant.SETPASSWORD_PIN, pin);
                new Handler().postDelayed(new ForgotPinSuccessRunnable(this), 200);
            } else {
                new Handler().postDelayed(new ForgotConfirmMismatchRunnable(this), 200);
            }
        }
    }
}

/*
 * Sends each key press one of two ways, chosen by the screen's IsForgotConfirm flag. Normally the
 * filled pad text is compared with the saved PIN, and a match calls UnlockDone. In forgot-confirm
 * mode the first complete entry is held in FirstPin and the pad is reset. The second entry must
 * equal it, and then it is saved as the new PIN. Mismatches and the successful save finish in
 * runnables posted 200 ms later.
 */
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
class UnlockPasswordKeyListener implements View.OnClickListener {
    final UnlockPasswordActivity screen;

    UnlockPasswordKeyListener(UnlockPasswordActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (!screen.IsForgotConfirm) {
            if (screen.FillPin(view)) {
                if (screen.tvFillPin.getText().toString().equals(SharedPrefrencesData.getAllPasswordSet(Constant.SETPASSWORD_PIN))) {
                    UnlockPasswordActivity.UnlockDone(screen);
                } else {
                    new Handler().postDelayed(new PinMismatchRunnable(this), 200);
                }
            }
        } else if (screen.FillPinForgotConfirm(view)) {
            String pin = screen.tvFillPinForgotConfirm.getText().toString();
            // FirstPin is dereferenced here, so it must be non-null. An empty value marks that no
            // first entry has been taken yet.
            if (screen.FirstPin.equals("")) {
                screen.FirstPin = pin;
                screen.tvFillPinForgotConfirm.setText("");
                // The text, the counter and the box indicators are all reset, so the second entry
                // starts from zero digits.
                screen.NumberOfFillForgotConfirm = 0;
                screen.FillUnFillOasswordBoxAllClearForgotConfirm();
                screen.tvPinStatus.setText(screen.getString(R.string.pin_enter_to_confirm));
            } else if (screen.FirstPin.equals(pin)) {
                // The PIN is written before the runnable is posted, so it is stored even if the
                // screen goes away during the 200 ms delay.
                SharedPrefrencesData.SetAllPasswordSet(Constant.SETPASSWORD_PIN, pin);
                new Handler().postDelayed(new ForgotPinSuccessRunnable(this), 200);
            } else {
                new Handler().postDelayed(new ForgotConfirmMismatchRunnable(this), 200);
            }
        }
    }
}

/*
 * Checks the old PIN once FillPin reports the pad complete: the typed text is compared with the
 * value stored under SETPASSWORD_PIN, and a match calls OldPinDone while a mismatch posts
 * PinChangeMismatchRunnable.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.os.Handler;
import android.view.View;

import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;

/** Key handler of the old PIN pad: a full code is checked against the saved PIN. */
class UnlockPasswordChangeKeyListener implements View.OnClickListener {
    final UnlockPasswordChangeActivity screen;

    UnlockPasswordChangeKeyListener(UnlockPasswordChangeActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.FillPin(view)) {
            if (screen.tvFillPin.getText().toString().equals(SharedPrefrencesData.getAllPasswordSet(Constant.SETPASSWORD_PIN))) {
                screen.OldPinDone();
            } else {
                // A Handler made with no arguments posts to the looper of the current thread,
                // which is the UI thread during a click, and the runnable runs 200 ms later.
                new Handler().postDelayed(new PinChangeMismatchRunnable(this), 200);
            }
        }
    }
}

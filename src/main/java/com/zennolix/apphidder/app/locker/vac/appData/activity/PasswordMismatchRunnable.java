package com.zennolix.apphidder.app.locker.vac.appData.activity;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

/**
 * Handles a confirm PIN that does not match. It clears the typed digits, resets the fill count to
 * 0 and empties the PIN boxes before showing the mismatch message.
 */
class PasswordMismatchRunnable implements Runnable {
    final SetPasswordConfirmActivity$4 parent;

    PasswordMismatchRunnable(SetPasswordConfirmActivity$4 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.this$0.tvFillPin.setText("");
        this.parent.this$0.NumberOfFill = 0;
        this.parent.this$0.FillUnFillOasswordBoxAllClear();
        Constant.ShowCustomToast(this.parent.this$0.activity, this.parent.this$0.getString(R.string.passcode_not_match));
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

/** Clears the entered PIN and tells the user that the passcodes did not match. */
class PasschangePinNotMatchRunnable implements Runnable {
    final passchangeSetPasswordConfirmActivity$4 outer;

    PasschangePinNotMatchRunnable(passchangeSetPasswordConfirmActivity$4 outer) {
        this.outer = outer;
    }

    /**
     * Empties the PIN text and sets the fill count back to zero before the mismatch message is
     * shown.
     */
    @Override
    public void run() {
        outer.this$0.tvFillPin.setText("");
        outer.this$0.NumberOfFill = 0;
        outer.this$0.FillUnFillOasswordBoxAllClear();
        Constant.ShowCustomToast(outer.this$0.activity, outer.this$0.getString(R.string.passcode_not_match));
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.activity;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

/**
 * Same reset as a wrong unlock PIN, but used on the PIN change screen.
 */
class PinChangeMismatchRunnable implements Runnable {
    final UnlockPasswordChangeActivity$8 outer;

    PinChangeMismatchRunnable(UnlockPasswordChangeActivity$8 o) {
        outer = o;
    }

    @Override
    public void run() {
        outer.this$0.tvFillPin.setText("");
        outer.this$0.NumberOfFill = 0;
        outer.this$0.FillUnFillOasswordBoxAllClear();
        Constant.ShowCustomToast(outer.this$0.activity, outer.this$0.getString(R.string.passcode_not_match));
        // The camera service starts on every mismatch, not only after some number of tries.
        Constant.StartCameraService(outer.this$0.activity);
    }
}

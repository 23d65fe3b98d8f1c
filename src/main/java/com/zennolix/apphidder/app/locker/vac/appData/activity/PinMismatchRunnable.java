package com.zennolix.apphidder.app.locker.vac.appData.activity;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

/**
 * Resets the PIN entry after a wrong code and starts the camera service.
 */
class PinMismatchRunnable implements Runnable {
    final UnlockPasswordActivity$9 outer;

    PinMismatchRunnable(UnlockPasswordActivity$9 o) {
        outer = o;
    }

    @Override
    public void run() {
        outer.this$0.tvFillPin.setText("");
        // The fill count must go back to 0 together with the text, so the next digit starts a new
        // code.
        outer.this$0.NumberOfFill = 0;
        outer.this$0.FillUnFillOasswordBoxAllClear();
        Constant.ShowCustomToast(outer.this$0.activity, outer.this$0.getString(R.string.passcode_not_match));
        Constant.StartCameraService(outer.this$0.activity);
    }
}

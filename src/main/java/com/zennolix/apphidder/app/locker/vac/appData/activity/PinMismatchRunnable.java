/*
 * Resets the unlock PIN entry on the listener's screen after a wrong code by clearing the typed
 * text, zeroing the digit count and emptying the boxes, then toasts a mismatch and starts the
 * camera service.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

class PinMismatchRunnable implements Runnable {
    final UnlockPasswordKeyListener outer;

    PinMismatchRunnable(UnlockPasswordKeyListener o) {
        outer = o;
    }

    @Override
    public void run() {
        outer.screen.tvFillPin.setText("");
        outer.screen.NumberOfFill = 0;
        outer.screen.FillUnFillOasswordBoxAllClear();
        Constant.ShowCustomToast(outer.screen.activity, outer.screen.getString(R.string.passcode_not_match));
        Constant.StartCameraService(outer.screen.activity);
    }
}

/*
 * Resets the PIN-change entry after a wrong code: the typed text and digit count return to empty
 * and zero, the boxes are cleared, a not-match toast shows, and the camera service starts.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

class PinChangeMismatchRunnable implements Runnable {
    final UnlockPasswordChangeKeyListener outer;

    PinChangeMismatchRunnable(UnlockPasswordChangeKeyListener o) {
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

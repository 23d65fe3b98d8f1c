/*
 * Resets the PIN screen held by the owning confirm-key listener after the confirm entry fails to
 * match: clears the typed text, zeroes the fill count, empties every box, then shows a
 * not-matching toast.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

class PasswordMismatchRunnable implements Runnable {
    final SetPasswordConfirmKeyListener parent;

    PasswordMismatchRunnable(SetPasswordConfirmKeyListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.screen.tvFillPin.setText("");
        this.parent.screen.NumberOfFill = 0;
        this.parent.screen.FillUnFillOasswordBoxAllClear();
        Constant.ShowCustomToast(this.parent.screen.activity, this.parent.screen.getString(R.string.passcode_not_match));
    }
}

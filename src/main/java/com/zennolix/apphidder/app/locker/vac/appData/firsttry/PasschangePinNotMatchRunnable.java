/*
 * Undoes a failed PIN confirmation on the screen reached through a
 * PasschangeSetPasswordConfirmKeyListener, using the same steps as the forgot-PIN variant: it
 * empties the typed text, zeroes the fill counter, clears the boxes and shows a toast.
 */
package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

/** Clears the entered PIN and tells the user that the passcodes did not match. */
class PasschangePinNotMatchRunnable implements Runnable {
    final PasschangeSetPasswordConfirmKeyListener outer;

    PasschangePinNotMatchRunnable(PasschangeSetPasswordConfirmKeyListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.screen.tvFillPin.setText("");
        // The counter must be reset along with the display; otherwise the next attempt would start
        // with a stale digit count.
        outer.screen.NumberOfFill = 0;
        outer.screen.FillUnFillOasswordBoxAllClear();
        Constant.ShowCustomToast(outer.screen.activity, outer.screen.getString(R.string.passcode_not_match));
    }
}

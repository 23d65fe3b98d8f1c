/*
 * Resets the forgot-PIN confirmation entry after a mismatch by emptying its text, zeroing its
 * digit count and clearing the filled boxes on the listener's screen, then shows a not-match
 * toast.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

class ForgotConfirmMismatchRunnable implements Runnable {
    final UnlockPasswordKeyListener outer;

    ForgotConfirmMismatchRunnable(UnlockPasswordKeyListener o) {
        outer = o;
    }

    @Override
    public void run() {
        outer.screen.tvFillPinForgotConfirm.setText("");
        outer.screen.NumberOfFillForgotConfirm = 0;
        outer.screen.FillUnFillOasswordBoxAllClearForgotConfirm();
        Constant.ShowCustomToast(outer.screen.activity, outer.screen.getString(R.string.passcode_not_match));
    }
}

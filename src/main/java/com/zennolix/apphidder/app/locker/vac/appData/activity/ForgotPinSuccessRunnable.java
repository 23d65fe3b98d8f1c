/*
 * Ends a successful forgot-PIN flow by showing a success toast on the listener's screen, then
 * running that screen's back handling so the toast appears before the screen is left.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

class ForgotPinSuccessRunnable implements Runnable {
    final UnlockPasswordKeyListener outer;

    ForgotPinSuccessRunnable(UnlockPasswordKeyListener o) {
        outer = o;
    }

    @Override
    public void run() {
        Constant.ShowCustomToast(outer.screen.activity, outer.screen.getString(R.string.forgot_pin_suc));
        outer.screen.onBackPressed();
    }
}

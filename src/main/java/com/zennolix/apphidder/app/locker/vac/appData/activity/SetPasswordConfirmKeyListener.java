/*
 * Feeds each pad key to ConfirmPin: result 1 saves the PIN, result 2 runs PasswordMismatchRunnable
 * after 200 ms, and 0 (still typing, or first entry just taken) does nothing.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.os.Handler;
import android.view.View;

/** Key handler of the new PIN pad in the settings PIN change. */
class SetPasswordConfirmKeyListener implements View.OnClickListener {
    final SetPasswordConfirmActivity screen;

    SetPasswordConfirmKeyListener(SetPasswordConfirmActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        int result = screen.ConfirmPin(view);
        if (result == 1) {
            screen.SavePin();
        } else if (result == 2) {
            new Handler().postDelayed(new PasswordMismatchRunnable(this), 200);
        }
    }
}

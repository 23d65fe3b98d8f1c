package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.os.Handler;
import android.view.View;

/** Key handler of the lock-type-change PIN pad. */
class PasschangeSetPasswordConfirmKeyListener implements View.OnClickListener {
    final passchangeSetPasswordConfirmActivity screen;

    PasschangeSetPasswordConfirmKeyListener(passchangeSetPasswordConfirmActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        int result = screen.ConfirmPin(view);
        if (result == 1) {
            screen.SavePin();
        } else if (result == 2) {
            new Handler().postDelayed(new PasschangePinNotMatchRunnable(this), 200);
        }
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.os.Handler;
import android.view.View;

/** Key handler of the forgot-pattern new PIN pad. */
class ForgotSetPasswordConfirmKeyListener implements View.OnClickListener {
    final forgotSetPasswordConfirmActivity screen;

    ForgotSetPasswordConfirmKeyListener(forgotSetPasswordConfirmActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        int result = screen.ConfirmPin(view);
        if (result == 1) {
            screen.SavePin();
        } else if (result == 2) {
            new Handler().postDelayed(new ForgotPinNotMatchRunnable(this), 200);
        }
    }
}

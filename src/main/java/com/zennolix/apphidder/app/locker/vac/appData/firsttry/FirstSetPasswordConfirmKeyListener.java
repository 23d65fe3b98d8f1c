package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.os.Handler;
import android.view.View;

/** Key handler of the first-run PIN pad. */
class FirstSetPasswordConfirmKeyListener implements View.OnClickListener {
    final FirstSetPasswordConfirmActivity screen;

    FirstSetPasswordConfirmKeyListener(FirstSetPasswordConfirmActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        int result = screen.ConfirmPin(view);
        if (result == 1) {
            screen.SavePin();
        } else if (result == 2) {
            new Handler().postDelayed(new PasswordNotMatchRunnable(this), 200);
        }
    }
}

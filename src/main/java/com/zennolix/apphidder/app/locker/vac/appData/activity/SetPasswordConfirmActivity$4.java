package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.os.Handler;
import android.view.View;

/** Key handler of the new PIN pad in the settings PIN change. */
class SetPasswordConfirmActivity$4 implements View.OnClickListener {
    final SetPasswordConfirmActivity this$0;

    SetPasswordConfirmActivity$4(SetPasswordConfirmActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        int result = this$0.ConfirmPin(view);
        if (result == 1) {
            this$0.SavePin();
        } else if (result == 2) {
            new Handler().postDelayed(new PasswordMismatchRunnable(this), 200);
        }
    }
}

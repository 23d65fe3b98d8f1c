package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.os.Handler;
import android.view.View;

/** Key handler of the forgot-pattern new PIN pad. */
class forgotSetPasswordConfirmActivity$4 implements View.OnClickListener {
    final forgotSetPasswordConfirmActivity this$0;

    forgotSetPasswordConfirmActivity$4(forgotSetPasswordConfirmActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        int result = this$0.ConfirmPin(view);
        if (result == 1) {
            this$0.SavePin();
        } else if (result == 2) {
            new Handler().postDelayed(new ForgotPinNotMatchRunnable(this), 200);
        }
    }
}

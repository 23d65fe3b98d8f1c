package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.os.Handler;
import android.view.View;

/** Key handler of the first-run PIN pad. */
class FirstSetPasswordConfirmActivity$4 implements View.OnClickListener {
    final FirstSetPasswordConfirmActivity this$0;

    FirstSetPasswordConfirmActivity$4(FirstSetPasswordConfirmActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        int result = this$0.ConfirmPin(view);
        if (result == 1) {
            this$0.SavePin();
        } else if (result == 2) {
            new Handler().postDelayed(new PasswordNotMatchRunnable(this), 200);
        }
    }
}

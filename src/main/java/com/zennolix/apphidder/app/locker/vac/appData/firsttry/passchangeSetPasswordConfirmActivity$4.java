package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.os.Handler;
import android.view.View;

/** Key handler of the lock-type-change PIN pad. */
class passchangeSetPasswordConfirmActivity$4 implements View.OnClickListener {
    final passchangeSetPasswordConfirmActivity this$0;

    passchangeSetPasswordConfirmActivity$4(passchangeSetPasswordConfirmActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        int result = this$0.ConfirmPin(view);
        if (result == 1) {
            this$0.SavePin();
        } else if (result == 2) {
            new Handler().postDelayed(new PasschangePinNotMatchRunnable(this), 200);
        }
    }
}

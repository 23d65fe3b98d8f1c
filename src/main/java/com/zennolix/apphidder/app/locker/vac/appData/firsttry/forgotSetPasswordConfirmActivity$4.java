package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

class forgotSetPasswordConfirmActivity$4 {
    final forgotSetPasswordConfirmActivity this$0;

    forgotSetPasswordConfirmActivity$4(forgotSetPasswordConfirmActivity this$0) {
        this.this$0 = this$0;
    }
}

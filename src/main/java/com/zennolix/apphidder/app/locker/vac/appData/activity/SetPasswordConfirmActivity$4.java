package com.zennolix.apphidder.app.locker.vac.appData.activity;

class SetPasswordConfirmActivity$4 {
    final SetPasswordConfirmActivity this$0;

    SetPasswordConfirmActivity$4(SetPasswordConfirmActivity this$0) {
        this.this$0 = this$0;
    }
}

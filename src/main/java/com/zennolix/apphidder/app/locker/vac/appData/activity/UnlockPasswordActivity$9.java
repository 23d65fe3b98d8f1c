package com.zennolix.apphidder.app.locker.vac.appData.activity;

class UnlockPasswordActivity$9 {
    final UnlockPasswordActivity this$0;

    UnlockPasswordActivity$9(UnlockPasswordActivity this$0) {
        this.this$0 = this$0;
    }
}

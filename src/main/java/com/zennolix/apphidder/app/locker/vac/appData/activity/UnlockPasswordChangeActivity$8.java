package com.zennolix.apphidder.app.locker.vac.appData.activity;

class UnlockPasswordChangeActivity$8 {
    final UnlockPasswordChangeActivity this$0;

    UnlockPasswordChangeActivity$8(UnlockPasswordChangeActivity this$0) {
        this.this$0 = this$0;
    }
}

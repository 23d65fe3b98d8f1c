package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

class passchangeSetPasswordConfirmActivity$4 {
    final passchangeSetPasswordConfirmActivity this$0;

    passchangeSetPasswordConfirmActivity$4(passchangeSetPasswordConfirmActivity this$0) {
        this.this$0 = this$0;
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

class FirstSetPasswordConfirmActivity$4 {
    final FirstSetPasswordConfirmActivity this$0;

    FirstSetPasswordConfirmActivity$4(FirstSetPasswordConfirmActivity this$0) {
        this.this$0 = this$0;
    }
}

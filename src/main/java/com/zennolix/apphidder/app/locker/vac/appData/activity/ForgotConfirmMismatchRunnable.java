package com.zennolix.apphidder.app.locker.vac.appData.activity;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

/**
 * Clears the confirm field of the forgot-PIN flow when the two codes differ.
 */
class ForgotConfirmMismatchRunnable implements Runnable {
    final UnlockPasswordActivity$9 outer;

    ForgotConfirmMismatchRunnable(UnlockPasswordActivity$9 o) {
        outer = o;
    }

    @Override
    public void run() {
        outer.this$0.tvFillPinForgotConfirm.setText("");
        // This count has to match the cleared text, or later digits land in the wrong box.
        outer.this$0.NumberOfFillForgotConfirm = 0;
        outer.this$0.FillUnFillOasswordBoxAllClearForgotConfirm();
        Constant.ShowCustomToast(outer.this$0.activity, outer.this$0.getString(R.string.passcode_not_match));
    }
}

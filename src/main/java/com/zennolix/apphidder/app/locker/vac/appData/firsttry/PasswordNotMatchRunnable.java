package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

/**
 * Resets the PIN confirm screen after a mismatch: clears the typed digits, zeroes the fill count
 * and empties every box before the toast shows.
 */
class PasswordNotMatchRunnable implements Runnable {

    final FirstSetPasswordConfirmActivity$4 owner;

    PasswordNotMatchRunnable(FirstSetPasswordConfirmActivity$4 outer) {
        owner = outer;
    }


    public void run()
    {
        owner.this$0.tvFillPin.setText("");
        // Must be zeroed together with the box clear, or the next digit would be counted past the
        // cleared boxes.
        owner.this$0.NumberOfFill = 0;
        owner.this$0.FillUnFillOasswordBoxAllClear();
        Constant.ShowCustomToast(owner.this$0.activity, owner.this$0.getString(R.string.passcode_not_match));
    }





}

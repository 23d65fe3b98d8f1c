/*
 * Runs after a mismatched passcode confirmation: it clears the typed digits, resets the owner
 * screen's fill count and box indicators, then shows the not-match toast.
 */
package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

class PasswordNotMatchRunnable implements Runnable {

    final FirstSetPasswordConfirmKeyListener owner;

    PasswordNotMatchRunnable(FirstSetPasswordConfirmKeyListener outer) {
        owner = outer;
    }


    public void run()
    {
        owner.screen.tvFillPin.setText("");
        owner.screen.NumberOfFill = 0;
        owner.screen.FillUnFillOasswordBoxAllClear();
        Constant.ShowCustomToast(owner.screen.activity, owner.screen.getString(R.string.passcode_not_match));
    }





}

/*
 * Decides where to go at creation by reading three stored strings through SharedPrefrencesData:
 * the setup flag, the top-app flag and the lock type. The two flags are compared
 * case-insensitively with "Done". Only the first-setup branch keeps this screen open, revealing
 * llChooseLock. Every other branch, and both setup buttons, start the next activity and finish
 * this one, so back does not return here.
 */
package com.zennolix.apphidder.app.locker.vac.splashExit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.TopApplicationListActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPasswordActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.UnlockPatternActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.FirstSetPasswordConfirmActivity;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.FirstSetPatternActivity;

/**
 * Leads on from the start: with no lock saved it offers the first setup by PIN or by pattern;
 * with a lock but no top-app step done it opens that step; otherwise it asks for the saved lock,
 * whose unlock screen then goes on to HomeActivity.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public Activity activity;
    private LinearLayout llChooseLock;
    private TextView tvSetPin, tvSetPattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        InitComponant();

        // Only this branch leaves the activity running; it reveals the chooser, whose two buttons
        // onClick handles.
        if (!SharedPrefrencesData.getPasswordDone(Constant.SETPASSWORD_DONE).equalsIgnoreCase("Done")) {
            llChooseLock.setVisibility(View.VISIBLE);
        } else if (!SharedPrefrencesData.getStringName(Constant.IS_CLICK_TOP_APP).equalsIgnoreCase("Done")) {
            startActivity(new Intent(activity, TopApplicationListActivity.class));
            finish();
        } else {
            // Any stored type other than the pattern-lock string, including an empty one, falls
            // through to the PIN unlock screen.
            String type = SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE);
            Log.e("PasswordType=", type);
            Intent intent;
            if (type.equalsIgnoreCase(getString(R.string.password_type_pattern_lock))) {
                intent = new Intent(activity, UnlockPatternActivity.class);
            } else {
                intent = new Intent(activity, UnlockPasswordActivity.class);
            }
            // Names this app's own package as the one being unlocked; the lock service sets the
            // same extra to the locked app's package.
            intent.putExtra("lock_package_name", getPackageName());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Must run after setContentView so findViewById can find the views; onCreate calls it before
     * branching, so the listeners are attached in every branch.
     */
    private void InitComponant() {
        llChooseLock = findViewById(R.id.llChooseLock);
        tvSetPin = findViewById(R.id.tvSetPin);
        tvSetPattern = findViewById(R.id.tvSetPattern);
        tvSetPin.setOnClickListener(this);
        tvSetPattern.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each choice starts its setup screen and finishes this one, so back from setup does not
        // reopen the chooser.
        switch (view.getId()) {
            case R.id.tvSetPin:
                startActivity(new Intent(activity, FirstSetPasswordConfirmActivity.class));
                finish();
                break;
            case R.id.tvSetPattern:
                startActivity(new Intent(activity, FirstSetPatternActivity.class));
                finish();
                break;
        }
    }
}

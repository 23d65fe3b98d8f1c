/*
 * Settings hub whose entries each start another screen and then finish this one, so every return
 * is a fresh instance that reads the preferences again. The lock type is read once in
 * InitComponant and decides both the change-password label and the screen its tap opens. The
 * hide-pattern switch writes its value on each change, with no separate save step.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.changeSecurityQuestionActivity;

/**
 * Settings: lock type, change PIN or pattern (by the saved lock type), security question and the
 * hide-pattern switch. Every screen opened here comes back by starting SettingActivity again.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public Activity activity;
    private ImageView ivBack;
    private TextView tvTitle, tvChangeLockType, tvChangePassword, tvChangeSequrity;
    private SwitchCompat swHidePattern;
    /**
     * Fixed for this instance's life; it matches the saved type after the lock type screen only
     * because that screen restarts SettingActivity, which reads the type again.
     */
    private boolean isPatternLock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        activity = this;
        InitTollBar();
        InitComponant();
    }

    private void InitTollBar() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack.setOnClickListener(this);
        tvTitle.setText(getString(R.string.home_settings));
    }

    private void InitComponant() {
        tvChangeLockType = findViewById(R.id.tvChangeLockType);
        tvChangePassword = findViewById(R.id.tvChangePassword);
        tvChangeSequrity = findViewById(R.id.tvChangeSequrity);
        swHidePattern = findViewById(R.id.swHidePattern);
        tvChangeLockType.setOnClickListener(this);
        tvChangePassword.setOnClickListener(this);
        tvChangeSequrity.setOnClickListener(this);

        // Any value other than the pattern string means PIN, which selects the PIN label and the
        // PIN change path.
        isPatternLock = SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(getString(R.string.password_type_pattern_lock));
        tvChangePassword.setText(getString(isPatternLock ? R.string.change_pattern : R.string.change_pin));

        // The switch is set before its listener is attached, so loading the saved value does not
        // write it back.
        swHidePattern.setChecked(SharedPrefrencesData.getBoolenValueSetting(Constant.SETTING_HIDE_PATTERN));
        swHidePattern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPrefrencesData.SetBoolenValueSetting(Constant.SETTING_HIDE_PATTERN, isChecked);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvChangeLockType:
                startActivity(new Intent(activity, ChangePasswordTypeActivity.class));
                finish();
                break;
            case R.id.tvChangePassword:
                if (isPatternLock) {
                    // Pattern change opens the set-pattern screen directly, while PIN change first
                    // goes through UnlockPasswordChangeActivity to check the old PIN.
                    startActivity(new Intent(activity, SetPatternActivity.class));
                } else {
                    startActivity(new Intent(activity, UnlockPasswordChangeActivity.class));
                }
                finish();
                break;
            case R.id.tvChangeSequrity:
                Intent it = new Intent(activity, changeSecurityQuestionActivity.class);
                // Tells the security question screen which screen opened it, as the string
                // "SettingActivity".
                it.putExtra(Constant.SEQURITY_CHECK_FROM, "SettingActivity");
                startActivity(it);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts HomeActivity anew rather than returning to the previous screen.
        startActivity(new Intent(activity, HomeActivity.class));
        finish();
    }
}

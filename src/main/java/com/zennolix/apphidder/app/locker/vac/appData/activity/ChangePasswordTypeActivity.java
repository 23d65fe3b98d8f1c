/*
 * Lets the user pick PIN or pattern locking and draws the current choice as a pair of radio
 * images. Each choice opens its set-up screen and finishes this one, so coming back means a fresh
 * instance. onResume first turns a pending marker into the saved lock type and only then reads the
 * type back, so the radios always reflect the marker once it has been written.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.passchangeSetPasswordConfirmActivity;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.passchangeSetPatternActivity;

/**
 * Chooses the lock type. The PIN screen saves PIN and type itself; the pattern screen only leaves
 * "passchangetypepattern" = "done" in "Hits", which is turned into the lock type when this screen
 * shows again.
 */
public class ChangePasswordTypeActivity extends BaseActivity implements View.OnClickListener {

    public Activity activity;
    private ImageView ivBack, ivPinLock, ivPatternLock;
    private TextView tvTitle;
    private LinearLayout llPinLock, llPatternLock;
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_type);
        // The preferences file the pattern screen writes its marker into; opened once here and
        // read on each onResume.
        sharedPreferences = getSharedPreferences("Hits", MODE_PRIVATE);
        activity = this;
        InitTollBar();
        InitComponant();
    }

    private void InitTollBar() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack.setOnClickListener(this);
        tvTitle.setText(getString(R.string.change_lock_type));
    }

    private void InitComponant() {
        llPinLock = findViewById(R.id.llPinLock);
        llPatternLock = findViewById(R.id.llPatternLock);
        ivPinLock = findViewById(R.id.ivPinLock);
        ivPatternLock = findViewById(R.id.ivPatternLock);
        llPinLock.setOnClickListener(this);
        llPatternLock.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The marker is removed right after use; otherwise every later resume would set the type
        // back to pattern, even after a PIN had been chosen.
        if (sharedPreferences.getString("passchangetypepattern", "").equalsIgnoreCase("done")) {
            SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, getString(R.string.password_type_pattern_lock));
            sharedPreferences.edit().remove("passchangetypepattern").apply();
        }
        String type = SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE);
        Log.e("PasswordType=", type);
        // Any saved type other than the pattern string counts as PIN, so the PIN radio is the one
        // checked by default.
        boolean isPatternLock = type.equalsIgnoreCase(getString(R.string.password_type_pattern_lock));
        ivPatternLock.setImageResource(isPatternLock ? R.drawable.radio_select : R.drawable.radio_unselect);
        ivPinLock.setImageResource(isPatternLock ? R.drawable.radio_unselect : R.drawable.radio_select);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.llPinLock:
                startActivity(new Intent(activity, passchangeSetPasswordConfirmActivity.class));
                // This screen finishes, so returning to it needs a fresh start, after which
                // onResume picks up any marker the set-up screen left.
                finish();
                break;
            case R.id.llPatternLock:
                startActivity(new Intent(activity, passchangeSetPatternActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Settings is started anew because SettingActivity finished itself when it opened this
        // screen.
        startActivity(new Intent(activity, SettingActivity.class));
        finish();
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolix.apphidder.app.locker.vac.appData.AppLockApplication;

/**
 * Every screen registers with the application while it lives, so clearAllActivity can close
 * them.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLockApplication.getApp().doForCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLockApplication.getApp().doForFinish(this);
    }

    public void clear() {
        finish();
    }
}

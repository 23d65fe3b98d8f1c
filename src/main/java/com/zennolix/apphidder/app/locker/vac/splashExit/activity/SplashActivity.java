package com.zennolix.apphidder.app.locker.vac.splashExit.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: hands on to MainActivity at once.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Stand-in for the ad service's interstitial: the ad network is not part of this build, so
     * nothing is shown.
     */
    public static void showAdmobInterstitial() {
    }
}

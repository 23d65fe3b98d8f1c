/*
 * A screen with no layout that requests storage read, storage write and camera as soon as it is
 * created, then reports through its result. Only when every permission is granted does it set
 * RESULT_OK; otherwise it shows a toast, and it finishes after the first answer either way.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

/**
 * Asks for storage and camera; returns RESULT_OK once all are granted, otherwise toasts and
 * finishes without it.
 */
public class PermissionRuntimeActivity extends BaseActivity {

    public Activity activity;
    /**
     * Passed with the request; onRequestPermissionsResult does not check it.
     */
    private int PERMISSION_REQUEST_CODE = 121;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as not granted; results {GRANTED, DENIED, GRANTED} also end
        // as false.
        boolean isAllGrant = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGrant = false;
            }
        }
        Log.e("PermissionRuntime", "" + isAllGrant);
        if (isAllGrant) {
            // Without this call the caller receives the default cancelled result.
            setResult(RESULT_OK);
        } else {
            Constant.ShowCustomToast(activity, getString(R.string.enable_permission_setting));
        }
        finish();
    }
}

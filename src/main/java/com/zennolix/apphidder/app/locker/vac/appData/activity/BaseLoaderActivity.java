/*
 * Keeps a single static ProgressDialog for all screens. ShowProgressDialog first hides any dialog
 * still shown, then opens a non-cancelable one on the given activity; hideProgressDialog dismisses
 * it if showing and always clears the field.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog shared by every screen; showing a new one hides the last.
 */
public class BaseLoaderActivity extends BaseActivity {

    public static ProgressDialog progressDialog;

    public static void ShowProgressDialog(Activity activity, String message) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // A dismiss error is printed and swallowed, so the field is still reset below.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }
}

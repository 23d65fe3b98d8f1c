/*
 * Shows the selfies saved in a dot-prefixed folder under the app's external files directory as a
 * grid, with buttons to take a new selfie and to delete them all. Each onResume starts an
 * AsyncTask. Its background step rebuilds selfieGetTakeLists from the folder's files, and its
 * post-execute step on the main thread either binds a new adapter or shows the empty view. Taking
 * a selfie only starts CamerSelfiService. Deleting goes through a confirm dialog whose answer
 * arrives in ClickPositivNagativ, and the back key always goes to HomeActivity.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.SelfieGetTakeAdapter;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.model.SelfieGetTakeList;
import com.zennolix.apphidder.app.locker.vac.appData.services.CamerSelfiService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class SelfiCameraActivity extends BaseLoaderActivity implements View.OnClickListener, Constant.DialogPositivNagativInterface {

    /**
     * Set to this activity in onCreate before InitComponant runs; the grid helper, the task and
     * the dialog callbacks use it as their context.
     */
    public Activity activity;

    private TextView tvTitle;
    private ImageView ivBack;
    public RecyclerView rvSelfiList;
    /**
     * Replaced, not cleared, by each GetTakeSelfiList run; onPostExecute reads whatever list that
     * run left.
     */
    public ArrayList<SelfieGetTakeList> selfieGetTakeLists;
    public SelfieGetTakeAdapter selfieGetTakeAdapter;
    private LinearLayout llEmpty;
    private ImageView ivEmptyImage;
    private TextView tvEmptyMessage, tvTakeSelfie, tvDeletePhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfi_camera);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = SelfiCameraActivity.this;
        InitTollBar();
        InitComponant();
    }

    private void InitTollBar() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setText(getString(R.string.introduce_selfie));
    }

    private void InitComponant() {
        selfieGetTakeLists = new ArrayList<>();
        tvTakeSelfie = findViewById(R.id.tvTakeSelfie);
        rvSelfiList = findViewById(R.id.rvSelfiList);
        llEmpty = findViewById(R.id.llEmpty);
        ivEmptyImage = findViewById(R.id.ivEmptyImage);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_selfie);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        tvDeletePhoto = findViewById(R.id.tvDeletePhoto);
        tvEmptyMessage.setText("Selfie list empty");
        tvTakeSelfie.setOnClickListener(this);
        tvDeletePhoto.setOnClickListener(this);
        // Needs activity already assigned, which onCreate does before calling InitComponant.
        Constant.RecyclerViewGridLayout(activity, rvSelfiList, 3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDeletePhoto:
                // The answer reaches ClickPositivNagativ on this activity because the activity is
                // registered with Constant right after the dialog opens.
                Constant.OpenAlertDialog(activity, "Delete", "Are you sure you want to delete all selfie?", false, "Yes", "No");
                Constant.RegisterInterface(SelfiCameraActivity.this);
                break;
            case R.id.tvTakeSelfie:
                // Only starts the camera service with the front-camera and quality extras; the
                // grid is not refreshed here, and the list is rebuilt only when onResume runs
                // again.
                Intent intent = new Intent(activity, CamerSelfiService.class);
                intent.putExtra("Front_Request", true);
                intent.putExtra("Quality_Mode", 0);
                startService(intent);
                break;
        }
    }

    @Override
    public void ClickPositivNagativ(DialogInterface dialog, String PositveNagative) {
        // Only the "Positive" answer, matched ignoring case, deletes anything.
        if (PositveNagative.equalsIgnoreCase("Positive")) {
            try {
                // Removes the whole selfie folder with its files, so the empty view is shown
                // directly without reloading; on IOException the current view stays and an error
                // toast appears.
                FileUtils.deleteDirectory(new File(FilePathSelfie()));
                ShowEmptyView();
            } catch (IOException e) {
                e.printStackTrace();
                Constant.ShowCustomToast(activity, getString(R.string.went_wrong));
            }
            dialog.dismiss();
        }
    }

    /**
     * Loads the selfie list off the main thread; the progress dialog stays up from onPreExecute
     * until onPostExecute.
     */
    private class AllSelfiList extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ShowProgressDialog(activity, getString(R.string.please_wait));

        }

        @Override
        public void onPostExecute(String response) {
            hideProgressDialog();
            // An absent folder, a null listing or an empty folder all leave the list empty and
            // lead to the empty view.
            if (selfieGetTakeLists.size() > 0) {
                ShowSelfieList();
                // A new adapter is built on each load, since the list object itself was replaced
                // in the background step.
                selfieGetTakeAdapter = new SelfieGetTakeAdapter(activity, selfieGetTakeLists);
                rvSelfiList.setAdapter(selfieGetTakeAdapter);
            } else {
                ShowEmptyView();
            }
        }

        @Override
        public void onProgressUpdate(String... text) {
            super.onProgressUpdate(text);
        }

        @Override
        public void onCancelled(String s) {
            super.onCancelled(s);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public String doInBackground(String... params) {
            // Fills the list as a side effect; onPostExecute ignores the returned null.
            GetTakeSelfiList();
            return null;
        }
    }

    /**
     * Each folder entry, subfolders included, becomes an item holding its name, absolute path and
     * a false flag, in the order listFiles returns them.
     */
    public void GetTakeSelfiList() {
        selfieGetTakeLists = new ArrayList<>();
        File f = new File(FilePathSelfie());
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    Log.d("Files", "FileName:" + files[i].getName());
                    selfieGetTakeLists.add(new SelfieGetTakeList(files[i].getName(), files[i].getAbsolutePath(), false));
                }
            }
        }
    }

    public void ShowSelfieList() {
        rvSelfiList.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        tvDeletePhoto.setVisibility(View.VISIBLE);
    }

    public void ShowEmptyView() {
        rvSelfiList.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        tvDeletePhoto.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the grid; the handle is
        // kept for onDestroy to cancel.
        mMyTask = new AllSelfiList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMyTask != null) {
            // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
            // load does not update the views after the activity is destroyed.
            mMyTask.cancel(true);
        }
    }

    public AsyncTask mMyTask = null;

    /**
     * Appends a dot-prefixed folder named from R.string.app_name_final and a Selfi subfolder to
     * the external files directory; loading and deleting both use this one path.
     */
    public String FilePathSelfie() {
        return getExternalFilesDir(null).getAbsolutePath() + "/." + getString(R.string.app_name_final) + "/Selfi/";

    }

    @Override
    public void onBackPressed() {
        // Always opens HomeActivity and finishes this one, instead of returning to whichever
        // screen opened it.
        startActivity(new Intent(activity, HomeActivity.class));
        finish();
    }

}

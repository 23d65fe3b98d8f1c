/*
 * Lists user-installed apps whose package names appear in Constant.initFavoriteApps(), locks each
 * one by default and lets the user toggle them. onCreate builds the views and starts a background
 * task. doInBackground fills applockModels and filters it into applockModelsPass, and
 * onPostExecute on the UI thread marks every match selected, locks it through CommLockInfoManager
 * and binds the adapter, or shows the empty view. Row taps come back through ClickCheckUnCheck,
 * which changes the same applockModelsPass list the adapter draws; the lock and skip buttons each
 * open a permission screen for a result, and back returns to MainActivity.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.TopApplicationAdapter;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.db.CommLockInfoManager;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.FirstskipTopappPermissionActivity;
import com.zennolix.apphidder.app.locker.vac.appData.model.ApplockModel;
import com.zennolix.apphidder.app.locker.vac.splashExit.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class TopApplicationListActivity extends BaseActivity implements View.OnClickListener, TopApplicationAdapter.TopApplication {

    private ImageView ivBack;
    private TextView tvTitle,tvLock;
    /**
     * Request code shared by the lock and skip launches, so both permission screens answer with
     * the same code.
     */
    private int PERMISSION_GRANT_CHECK_CODE = 123;
    public Activity activity;
    public TopApplicationAdapter topApplicationAdapter;
    public RecyclerView rvTopApplication;
    /**
     * applockModels gets every non-system app from the scan; applockModelsPass is the filtered
     * subset that the adapter, the click handlers and the onCreate shortcut all read and change.
     */
    public ArrayList<ApplockModel> applockModels,applockModelsPass;
    public CommLockInfoManager mLockInfoManager;
    /**
     * Holds the running scan so the onCreate shortcut can cancel it before leaving.
     */
    public AsyncTask mMyTask = null;

    /**
     * Package names that an installed app must match exactly to be listed.
     */
    public List<String> TopApplication;

    public LinearLayout llEmpty;
    private ImageView ivEmptyImage;
    private TextView tvEmptyMessage;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_application_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Private preferences file whose "permissiontop" value picks the shortcut below.
        sharedPreferences = getSharedPreferences("Hits", Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();


        activity = this;
        InitTollBar();
        InitComponant();

        // Permission already granted earlier: store selected apps and go straight to home
        if(sharedPreferences.getString("permissiontop","").equals("done")){
            // This runs only when "permissiontop" is exactly "done"; a missing key reads as "" and
            // skips it. Only entries whose selected flag is already true are stored, with the
            // package name as both key and value.
            Constant.LockScreenShowPermission = true;
            if (applockModelsPass.size() > 0) {
                for (int j = 0; j < applockModelsPass.size(); j++) {
                    if (applockModelsPass.get(j).isSelected()) {
                        Log.e("AppLock==", applockModelsPass.get(j).getAppPackageName());
                        SharedPrefrencesData.SetTopAppLock(applockModelsPass.get(j).getAppPackageName(), applockModelsPass.get(j).getAppPackageName());
                    }
                }
            }
            SharedPrefrencesData.SetStringName(Constant.IS_CLICK_TOP_APP, "Done");
            // The list load is not needed on the way out, nor its dialog on a finishing screen.
            mMyTask.cancel(true);
            BaseLoaderActivity.hideProgressDialog();
            // Finishing after starting home keeps back navigation from returning to this list.
            startActivity(new Intent(activity, HomeActivity.class));
            finish();

        }
    }

    private void InitTollBar() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.app_con_tnc));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void InitComponant() {
        applockModels = new ArrayList<>();
        applockModelsPass = new ArrayList<>();

        TopApplication = new ArrayList<>();
        // Favorites are copied into this activity's own list before the scan reads them.
        TopApplication.addAll(Constant.initFavoriteApps());

        tvLock  = findViewById(R.id.tvLock);
        rvTopApplication = findViewById(R.id.rvTopApplication);
        llEmpty = findViewById(R.id.llEmpty);
        ivEmptyImage = findViewById(R.id.ivEmptyImage);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_list);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        tvEmptyMessage.setText("Top application list empty");
        Constant.RecyclerViewLinearLayout(activity,rvTopApplication);
        tvLock.setOnClickListener(this);
        mLockInfoManager = new CommLockInfoManager(this.activity);
        // The thread pool executor lets the scan run without waiting behind other AsyncTasks;
        // onCreate returns at once and results arrive later in onPostExecute.
        mMyTask = new TopApplicationList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        findViewById(R.id.tvskip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listed app is deselected and unlocked, then the skip permission screen
                // opens once, also with an empty list.
                for (int j = 0; j < applockModelsPass.size(); j++) {
                    applockModelsPass.get(j).setSelected(false);
                    // Unlocking in storage as well as clearing the flag keeps skipped apps out of
                    // the lock list even though onPostExecute locked them.
                    mLockInfoManager.unlockCommApplication(applockModelsPass.get(j).getAppPackageName());
                }
                // The caller is tagged "TopApplication" so the opened screen can tell where it
                // came from.
                startActivityForResult(new Intent(activity, FirstskipTopappPermissionActivity.class).putExtra(Constant.INTENT_CHECk_FROM, "TopApplication"), PERMISSION_GRANT_CHECK_CODE);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only tvLock registers this activity as its listener, so this id test is the single route
        // here.
        if(view.getId()==R.id.tvLock){
                startActivityForResult(new Intent(activity, PermissionActivity.class).putExtra(Constant.INTENT_CHECk_FROM, "TopApplication"), PERMISSION_GRANT_CHECK_CODE);
        }
    }

    /**
     * Flips the selection of one row, locks or unlocks its app, and redraws the whole list.
     */
    @Override
    public void ClickCheckUnCheck(int position) {
        // The guard stops taps on an empty list. For a selected row at position 2, the flag turns
        // false, its package is unlocked, and the list redraws; tapping it again locks it again.
        if (applockModelsPass.size() > 0) {
            if (applockModelsPass.get(position).isSelected()) {
                applockModelsPass.get(position).setSelected(false);
                mLockInfoManager.unlockCommApplication(applockModelsPass.get(position).getAppPackageName());
            } else {
                applockModelsPass.get(position).setSelected(true);
                mLockInfoManager.lockCommApplication(applockModelsPass.get(position).getAppPackageName());
            }
            // The adapter stays null until onPostExecute binds it, so the redraw is skipped before
            // then.
            if (topApplicationAdapter != null)
                topApplicationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ClickTopAppName(int position) {
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen, whatever was before it on the
        // stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    private class TopApplicationList extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog shows on the UI thread before the scan starts and is hidden in
            // onPostExecute or by the onCreate shortcut.
            BaseLoaderActivity.ShowProgressDialog(activity, getString(R.string.please_wait));
        }

        @Override
        public void onPostExecute(String s) {
            BaseLoaderActivity.hideProgressDialog();

            // An empty result, when no installed app matches a favorite, hides the list and shows
            // the empty message.
            if (applockModelsPass.size() > 0) {
                rvTopApplication.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                // Lock every matched top application by default
                for (int j = 0; j < applockModelsPass.size(); j++) {
                    // Matched apps are locked in storage here and their checkboxes start ticked.
                    applockModelsPass.get(j).setSelected(true);
                    mLockInfoManager.lockCommApplication(applockModelsPass.get(j).getAppPackageName());
                }

                // The adapter is built only after every row is marked selected, so its first draw
                // shows every box ticked.
                topApplicationAdapter = new TopApplicationAdapter(activity, applockModelsPass);
                topApplicationAdapter.RegisterInterface(TopApplicationListActivity.this);
                rvTopApplication.setAdapter(topApplicationAdapter);

            } else {
                rvTopApplication.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);

            }

        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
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
        public String doInBackground(String... strings) {

            // Flag value 0 asks the package manager for no extra metadata beyond the basic
            // application entries.
            List<ApplicationInfo> applications = getPackageManager().getInstalledApplications(0);

            // Collect user-installed (non-system) applications
            for (int i = 0; i < applications.size(); i++) {
                // An app whose flags include FLAG_SYSTEM gives a nonzero AND and is skipped; one
                // without it gives 0 and is added with its label and icon.
                if ((applications.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    applockModels.add(new ApplockModel(applications.get(i).loadLabel(getPackageManager()).toString(), applications.get(i).packageName, applications.get(i).loadIcon(getPackageManager())));
                }
            }

            // Keep only those that appear in the favorite apps list
            for (int i = 0; i < applockModels.size(); i++) {
                String packageName = applockModels.get(i).getAppPackageName();
                // Installed apps A, B and C with favorites [C, B] give [B, C], since order follows
                // the installed list; break keeps each app from being added twice when the
                // favorites repeat a name.
                for (int j = 0; j < TopApplication.size(); j++) {
                    if (TextUtils.equals(TopApplication.get(j), packageName)) {
                        applockModelsPass.add(applockModels.get(i));
                        break;
                    }
                }
            }
            // The result is unused; onPostExecute reads the shared lists instead.
            return null;
        }
    }

}

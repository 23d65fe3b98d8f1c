/*
 * Shows the launchable, non-system apps from the lock table with their saved locked state and lets
 * the user toggle each one. onCreate sets the layout, then the toolbar, then InitComponant, which
 * syncs the table with the launcher query, builds installAppModels and hands it to
 * AppinstallAdapter. The adapter calls back through ClickInstalApp on a tap, which writes the new
 * state through CommLockInfoManager and updates the model, and through ClickFilterEmpty to swap
 * between the list and the empty view. Every exit goes through onBackPressed and returns
 * RESULT_OK.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.AppinstallAdapter;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.db.CommLockInfoManager;
import com.zennolix.apphidder.app.locker.vac.appData.model.InstallAppModel;
import com.zennolix.apphidder.app.locker.vac.appData.modelapplock.CommLockInfo;

import java.util.ArrayList;

/**
 * Lists the apps of the lock table (checked = locked); a tap on the check locks or unlocks the
 * app, the search box filters the list by name.
 */
public class AppLockActivity extends BaseActivity implements AppinstallAdapter.AppInstall {

    public Activity activity;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etSearch;
    public RecyclerView rvAppList;
    public LinearLayout llEmpty;
    private ImageView ivEmptyImage;
    private TextView tvEmptyMessage;
    /**
     * Filled once in InitComponant and handed to the adapter; each model's selected flag starts as
     * the table's locked state for that package.
     */
    public ArrayList<InstallAppModel> installAppModels;
    public AppinstallAdapter appinstallAdapter;
    public CommLockInfoManager mLockInfoManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must be set before InitComponant, which passes it to the layout helper, the lock manager
        // and the adapter.
        activity = this;
        InitTollBar();
        InitComponant();
    }

    private void InitTollBar() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.home_app_lock));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void InitComponant() {
        installAppModels = new ArrayList<>();
        etSearch = findViewById(R.id.etSearch);
        rvAppList = findViewById(R.id.rvAppList);
        llEmpty = findViewById(R.id.llEmpty);
        ivEmptyImage = findViewById(R.id.ivEmptyImage);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_list);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        tvEmptyMessage.setText("No application found");
        Constant.RecyclerViewLinearLayout(activity, rvAppList);
        mLockInfoManager = new CommLockInfoManager(activity);

        // As in HomeActivity: the non-system apps with a launcher entry, this app left out. Apps
        // installed since Home filled the table are added first, unlocked.
        PackageManager packageManager = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // A NameNotFoundException here is only logged, so the list is still built from
            // whatever rows the table already holds.
            mLockInfoManager.instanceCommLockInfoTable(packageManager.queryIntentActivities(mainIntent, 0));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppLockActivity", "" + e.getMessage());
        }
        // A row is skipped if it fails any of three tests: it is a system app, Constant.openable
        // rejects the package, or it is this app itself.
        for (CommLockInfo commLockInfo : mLockInfoManager.getAllCommLockInfos()) {
            String packageName = commLockInfo.getPackageName();
            if (!commLockInfo.isSysApp() && Constant.openable(packageManager, packageName) && !packageName.equals(getPackageName())) {
                try {
                    // A package still in the table but no longer installed throws here; it is
                    // logged and left out of the list.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    installAppModels.add(new InstallAppModel(applicationInfo.loadLabel(packageManager).toString(), packageName, applicationInfo.loadIcon(packageManager), commLockInfo.isLocked()));
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppLockActivity", "" + e.getMessage());
                }
            }
        }
        appinstallAdapter = new AppinstallAdapter(activity, installAppModels);
        appinstallAdapter.RegisterInterface(AppLockActivity.this);
        rvAppList.setAdapter(appinstallAdapter);
        // Any string other than "Yes" (case-insensitive) shows the empty view; for example zero
        // models passes "No", which hides the RecyclerView.
        ClickFilterEmpty(installAppModels.size() > 0 ? "Yes" : "No");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-runs the adapter's filter with the whole current text, not
                // only the changed characters.
                appinstallAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void ClickInstalApp(ArrayList<InstallAppModel> installAppModelsfilter, int position) {
        InstallAppModel installAppModel = installAppModelsfilter.get(position);
        // A selected (locked) app is unlocked in the table and deselected; otherwise it is locked
        // and selected. The table is written before the model flag changes.
        if (installAppModel.isSelected()) {
            mLockInfoManager.unlockCommApplication(installAppModel.getAppPackageName());
            installAppModel.setSelected(false);
        } else {
            mLockInfoManager.lockCommApplication(installAppModel.getAppPackageName());
            installAppModel.setSelected(true);
        }
        // Only the tapped row is redrawn, at the position within the list the adapter passed in.
        appinstallAdapter.notifyItemChanged(position);
    }

    @Override
    public void ClickFilterEmpty(String name) {
        if (name.equalsIgnoreCase("Yes")) {
            rvAppList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rvAppList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every exit, including the toolbar arrow, which routes here through
        // onBackPressed.
        setResult(RESULT_OK);
        finish();
    }
}

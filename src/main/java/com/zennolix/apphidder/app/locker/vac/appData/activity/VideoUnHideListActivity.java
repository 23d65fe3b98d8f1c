package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.PhotoValutImageListAdapter11;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ImageList;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the videos in the hidden video folder; a tap plays one in playeractivity.
 */
public class VideoUnHideListActivity extends BaseActivity {

    public Activity activity;
    public ArrayList<ImageList> imageLists;
    private RecyclerView rvHideVideoList;
    private LinearLayout llEmpty;
    private ImageView ivBack, ivEmptyImage;
    private TextView tvTitle, tvEmptyMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_un_hide_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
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
        tvTitle.setText(getString(R.string.home_video_vault));
    }

    private void InitComponant() {
        imageLists = new ArrayList<>();
        rvHideVideoList = findViewById(R.id.rvHideVideoList);
        llEmpty = findViewById(R.id.llEmpty);
        ivEmptyImage = findViewById(R.id.ivEmptyImage);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_list);
        tvEmptyMessage.setText("No hidden videos");
        Constant.RecyclerViewGridLayout(activity, rvHideVideoList, 3);
        File[] files = new File(getExternalFilesDir(null).getAbsolutePath() + "/." + getString(R.string.app_name_final) + "/.Videos/").listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                imageLists.add(new ImageList(files[i].getAbsolutePath(), false));
            }
        }
        if (imageLists.size() > 0) {
            rvHideVideoList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            rvHideVideoList.setAdapter(new PhotoValutImageListAdapter11(activity, imageLists));
        } else {
            rvHideVideoList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(activity, HomeActivity.class));
        finish();
    }
}

/*
 * Builds a three-column grid from the files in the hidden video folder under the app's external
 * files directory. When the folder has no files, it shows an empty-state panel instead. Taps reach
 * this screen through the adapter's ImageListData callbacks, and ClickSelection flips an item's
 * selected flag. Unhide passes the list and the key "actualvideopathist" to
 * PhotoUnHideListActivity.UnHide. The folder is rescanned only when UnHide returns more than zero.
 * Both Add and Back start another screen and finish this one.
 */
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
 * Lists the videos in the hidden video folder; a tap plays one in playeractivity, a long press
 * starts selection, unhide moves the selected files back to the paths saved under
 * "actualvideopathist", add opens the gallery folders for videos.
 */
public class VideoUnHideListActivity extends BaseActivity implements PhotoValutImageListAdapter11.ImageListData, View.OnClickListener {

    public Activity activity;
    /**
     * Rebuilt from disk on every GetHideVideoList call. The positions passed to the callbacks
     * index into this list.
     */
    public ArrayList<ImageList> imageLists;
    /**
     * Replaced only when the folder has files. After a rescan that finds nothing, the field keeps
     * the previous adapter.
     */
    public PhotoValutImageListAdapter11 photoValutImageListAdapter11;
    private RecyclerView rvHideVideoList;
    private LinearLayout llEmpty;
    private ImageView ivBack, ivEmptyImage;
    private TextView tvTitle, tvEmptyMessage, tvAddVideo, tvUnHideVideo;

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
        rvHideVideoList = findViewById(R.id.rvHideVideoList);
        tvAddVideo = findViewById(R.id.tvAddVideo);
        tvUnHideVideo = findViewById(R.id.tvUnHideVideo);
        llEmpty = findViewById(R.id.llEmpty);
        ivEmptyImage = findViewById(R.id.ivEmptyImage);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_list);
        tvEmptyMessage.setText("No hidden videos");
        tvAddVideo.setOnClickListener(this);
        tvUnHideVideo.setOnClickListener(this);
        // Set before GetHideVideoList runs, so the adapter attaches to a grid of three columns.
        Constant.RecyclerViewGridLayout(activity, rvHideVideoList, 3);
        GetHideVideoList();
    }

    public void GetHideVideoList() {
        imageLists = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be listed, and the null
        // check below turns that into an empty list.
        File[] files = new File(getExternalFilesDir(null).getAbsolutePath() + "/." + getString(R.string.app_name_final) + "/.Videos/").listFiles();
        if (files != null) {
            // java.io.File.listFiles gives no guaranteed order, so the grid order can differ
            // between devices.
            for (int i = 0; i < files.length; i++) {
                // Every entry starts unselected, so each rescan clears the selection.
                imageLists.add(new ImageList(files[i].getAbsolutePath(), false));
            }
        }
        // Example: an empty folder gives size 0, so the grid is hidden and the empty panel is
        // shown.
        if (imageLists.size() > 0) {
            rvHideVideoList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            photoValutImageListAdapter11 = new PhotoValutImageListAdapter11(activity, imageLists);
            photoValutImageListAdapter11.RegisterInterface(this);
            rvHideVideoList.setAdapter(photoValutImageListAdapter11);
        } else {
            rvHideVideoList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ClickSelection(int Position) {
        // Toggles the item in place and redraws the whole grid. The flags stay on the list items,
        // and this list is what gets passed to UnHide.
        imageLists.get(Position).setSelected(!imageLists.get(Position).isSelected());
        photoValutImageListAdapter11.notifyDataSetChanged();
    }

    @Override
    public void ClickImagePath(int Position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddVideo:
                // The extra video=true goes to PhotoValuteNewActivity. Finishing here means the
                // list is rebuilt when this screen is opened again.
                startActivity(new Intent(activity, PhotoValuteNewActivity.class).putExtra("video", true));
                finish();
                break;
            case R.id.tvUnHideVideo:
                // A zero result leaves the grid and its selection as they are. Only a positive
                // count triggers a rescan.
                if (PhotoUnHideListActivity.UnHide(activity, imageLists, "actualvideopathist") > 0) {
                    GetHideVideoList();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // HomeActivity is started explicitly and this screen is finished, instead of relying on
        // the back stack.
        startActivity(new Intent(activity, HomeActivity.class));
        finish();
    }
}

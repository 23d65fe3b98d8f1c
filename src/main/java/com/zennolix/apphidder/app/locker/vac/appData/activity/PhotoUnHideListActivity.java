/*
 * Shows the files of the hidden photo folder as a three-column grid and moves chosen ones back to
 * where they came from. GetHidePhotoList rebuilds imageLists and a new adapter from a fresh
 * directory listing, and the adapter reports selection toggles through ClickSelection. UnHide is
 * static and takes the preference key as a parameter: it reads a saved name-to-path map and moves
 * each selected file, and the caller reloads the list only when something was selected. Add and
 * back both leave by starting another screen and finishing this one.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.PhotoValutImageListAdapter1;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ImageList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the photos in the hidden photo folder; a long press starts selection, unhide moves the
 * selected files back to the paths saved under "actualphotopathist", add opens the gallery folders.
 */
public class PhotoUnHideListActivity extends BaseActivity implements PhotoValutImageListAdapter1.ImageListData, View.OnClickListener {

    public Activity activity;
    /**
     * Replaced wholesale on each GetHidePhotoList call; the selected flags live only in these
     * models, so a reload clears every selection.
     */
    public ArrayList<ImageList> imageLists;
    public PhotoValutImageListAdapter1 photoValutImageListAdapter1;
    private RecyclerView rvHidePhotoList;
    private LinearLayout llEmpty;
    private ImageView ivBack, ivEmptyImage;
    private TextView tvTitle, tvEmptyMessage, tvAddPhoto, tvUnHidePhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_un_hide_list);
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
        tvTitle.setText(getString(R.string.home_photo_vault));
    }

    private void InitComponant() {
        rvHidePhotoList = findViewById(R.id.rvHidePhotoList);
        tvAddPhoto = findViewById(R.id.tvAddPhoto);
        tvUnHidePhoto = findViewById(R.id.tvUnHidePhoto);
        llEmpty = findViewById(R.id.llEmpty);
        ivEmptyImage = findViewById(R.id.ivEmptyImage);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_image);
        tvEmptyMessage.setText("No hidden photos");
        tvAddPhoto.setOnClickListener(this);
        tvUnHidePhoto.setOnClickListener(this);
        Constant.RecyclerViewGridLayout(activity, rvHidePhotoList, 3);
        GetHidePhotoList();
    }

    public String FilePathHidePhoto() {
        // The folder PhotoValutListofImageActivity.createImageDir moves hidden photos into.
        return getExternalFilesDir(null).getAbsolutePath() + "/." + getString(R.string.app_name_final) + "/.Photos/";
    }

    public void GetHidePhotoList() {
        imageLists = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read; that case and
        // an empty folder both lead to the empty view.
        File[] files = new File(FilePathHidePhoto()).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Each file starts unselected.
                imageLists.add(new ImageList(files[i].getAbsolutePath(), false));
            }
        }
        // With nothing to show, the unhide button is hidden as well, so UnHide cannot be triggered
        // on an empty grid.
        if (imageLists.size() > 0) {
            rvHidePhotoList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            tvUnHidePhoto.setVisibility(View.VISIBLE);
            photoValutImageListAdapter1 = new PhotoValutImageListAdapter1(activity, imageLists);
            photoValutImageListAdapter1.RegisterInterface(this);
            rvHidePhotoList.setAdapter(photoValutImageListAdapter1);
        } else {
            rvHidePhotoList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvUnHidePhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public void ClickSelection(int Position) {
        // Flips only the tapped model, then redraws the whole grid.
        imageLists.get(Position).setSelected(!imageLists.get(Position).isSelected());
        photoValutImageListAdapter1.notifyDataSetChanged();
    }

    @Override
    public void ClickImagePath(int Position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddPhoto:
                startActivity(new Intent(activity, PhotoValuteNewActivity.class));
                // This screen finishes, so the grid is rebuilt from the folder the next time it is
                // started.
                finish();
                break;
            case R.id.tvUnHidePhoto:
                // Reloads only when at least one file was selected; with none, UnHide has already
                // shown its toast and the grid stays as it is. Files that failed to move are still
                // in the folder and reappear after the reload.
                if (UnHide(activity, imageLists, "actualphotopathist") > 0) {
                    GetHidePhotoList();
                }
                break;
        }
    }

    /**
     * Moves the selected files back to the original paths saved under key ("actualphotopathist",
     * or "actualvideopathist" for the video vault); with none selected it shows a toast. Returns
     * how many were selected.
     */
    public static int UnHide(Activity activity, ArrayList<ImageList> imageLists, String key) {
        // Hidden file name -> original absolute path, saved by the hide task.
        HashMap<String, String> actualPath = new Gson().fromJson(SharedPrefrencesData.getStringData(key),
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        // Counts selected files, not files actually moved, so an unmapped or failed move still
        // counts and still triggers the caller's reload.
        int count = 0;
        for (int i = 0; i < imageLists.size(); i++) {
            if (imageLists.get(i).isSelected()) {
                count++;
                File from = new File(imageLists.get(i).getFilePath());
                // The map is keyed by bare file name, so a hidden file ".../.Photos/abc.jpg" is
                // looked up as "abc.jpg"; a null map or a missing key leaves the file hidden and
                // only logs.
                if (actualPath != null && actualPath.containsKey(from.getName())) {
                    try {
                        // Renames, or copies and deletes when the original is on another filesystem.
                        FileUtils.moveFile(from, new File(actualPath.get(from.getName())));
                        // Asks the media scanner to index the restored path so other apps see the
                        // file again.
                        MediaScannerConnection.scanFile(activity, new String[]{actualPath.get(from.getName())}, null, null);
                    } catch (IOException e) {
                        // A failed move is printed and skipped; the loop carries on with the next
                        // selected file.
                        e.printStackTrace();
                    }
                } else {
                    Log.e("UnHidePhoto", "no original path for " + from.getName());
                }
            }
        }
        if (count == 0) {
            Constant.ShowCustomToast(activity, activity.getString(R.string.please_select_one_photo));
        }
        return count;
    }

    @Override
    public void onBackPressed() {
        // Back always starts HomeActivity anew rather than returning to the previous screen.
        startActivity(new Intent(activity, HomeActivity.class));
        finish();
    }
}

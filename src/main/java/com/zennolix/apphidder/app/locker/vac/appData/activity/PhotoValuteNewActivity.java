/*
 * Builds the gallery's folder list from MediaStore images, or videos when the "video" extra is
 * set, once Dexter reports that storage read and write permissions are granted, and shows it in a
 * two-column grid. FunctionGetAllGallary groups each row's file path by bucket name into
 * ModelFolderImage entries. "All" stays at index 0 and "Internal Storage", which collects rows
 * with no bucket, at index 1. Tapping a folder places its model in
 * PhotoValutListofImageActivity.PassClick and starts that screen for a result. Pressing back, or
 * an OK result, leads to the photo or video unhide list.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.PhotoValutAdapter;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ImageList;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ModelFolderImage;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoValuteNewActivity extends BaseActivity implements PhotoValutAdapter.FolderNameWithImage {

    public Activity activity;
    private RecyclerView rvPhotoValut;
    private LinearLayout llEmpty;
    private ImageView ivBack, ivEmptyImage;
    private TextView tvTitle, tvEmptyMessage;
    private ArrayList<ModelFolderImage> modelFolderImages;
    /**
     * Request code used when starting the folder screen and checked in onActivityResult.
     */
    private int BACK_CODE = 100;
    /**
     * Scratch result of the folder-name search, rewritten for each cursor row; position holds the
     * matching index.
     */
    private boolean boolean_folder = false;
    private PhotoValutAdapter photoValutAdapter;
    /**
     * From the "video" extra: the gallery lists MediaStore.Video and returns to the video vault.
     */
    private boolean video;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_valute_new);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        video = getIntent().getBooleanExtra("video", false);


        InitTollBar();
        InitComponant();

    }

    private void InitTollBar() {
        ivBack=findViewById(R.id.ivBack);
        tvTitle=findViewById(R.id.tvTitle);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setText(getString(R.string.photo_hide));
    }

    private void InitComponant() {
        modelFolderImages = new ArrayList<>();
        rvPhotoValut=findViewById(R.id.rvPhotoValut);
        llEmpty=findViewById(R.id.llEmpty);
        ivEmptyImage=findViewById(R.id.ivEmptyImage);
        tvEmptyMessage=findViewById(R.id.tvEmptyMessage);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_image);
        tvEmptyMessage.setText("Gallery is empty");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rvPhotoValut.setLayoutManager(gridLayoutManager);


        CallReadWritePermission();
    }
    /**
     * Loads the gallery only when both permissions are granted. A permanent denial shows a toast
     * and stops there; any other denial asks again, which repeats until the permissions are
     * granted or permanently denied.
     */
    public void CallReadWritePermission() {
        Dexter.withActivity(this).
                withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {

                            FunctionGetAllGallary();
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            Constant.ShowCustomToast(activity,getString(R.string.enable_permission_setting));
                        } else {
                            CallReadWritePermission();
                        }

                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                      PermissionToken token) {

                        // Continues straight to the system permission dialog without showing any
                        // rationale.
                        token.continuePermissionRequest();
                    }
                }).
                onSameThread().
                check();
    }

    public void FunctionGetAllGallary() {
        try {
            // The list is rebuilt on every call, so a reload does not add to earlier results.
            this.modelFolderImages = new ArrayList<>();
            Context context = getApplicationContext();
            // _data is the file path and bucket_display_name is the folder name the grouping is
            // based on.
            String[] FIND_IMAGES_PROJECTION = {"_data", "bucket_display_name"};
            Cursor cursor = context.getContentResolver().query(
                    video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FIND_IMAGES_PROJECTION, null, null, "datetaken DESC");
            int columnIndexData = cursor.getColumnIndexOrThrow("_data");
            int columnIndexFolderName = cursor.getColumnIndexOrThrow("bucket_display_name");
            ArrayList<ImageList> allGalleryWithFolder = new ArrayList<>();

            ArrayList<ImageList> imageListsNan = new ArrayList<>();
            // These two fixed entries hold indices 0 and 1, and later steps rely on those indices.
            this.modelFolderImages.add(new ModelFolderImage("All", allGalleryWithFolder));
            this.modelFolderImages.add(new ModelFolderImage("Internal Storage",imageListsNan ));
            int position = 0;
            try {
                while (cursor.moveToNext()) {
                    // Rows with a bucket name are listed only if the file exists on disk; rows
                    // without one go into both "All" and "Internal Storage" without that check.
                    if (cursor.getString(columnIndexFolderName) != null) {
                        String pathColumnData = cursor.getString(columnIndexData);
                        String folderName = cursor.getString(columnIndexFolderName);
                        File file = new File(pathColumnData);
                        if (file.exists()) {
                            Log.e("Column", pathColumnData);
                            Log.e("Folder", folderName);
                            allGalleryWithFolder.add(new ImageList(pathColumnData, false));
                            // Linear search by folder name. For example, rows Camera, Camera,
                            // Screenshots produce All, Internal Storage, Camera with 2 items and
                            // Screenshots with 1.
                            for (int j = 0; j < modelFolderImages.size(); j++) {
                                if (modelFolderImages.get(j).getFolderName().equals(folderName)) {
                                    boolean_folder = true;
                                    position = j;
                                    break;
                                } else {
                                    boolean_folder = false;
                                }
                            }

                            if (boolean_folder) {
                                // The folder's list is copied, extended by one item and set back,
                                // instead of being appended in place.
                                ArrayList<ImageList> imageLists = new ArrayList<>();
                                imageLists.addAll(modelFolderImages.get(position).getImageLists());
                                imageLists.add(new ImageList(pathColumnData, false));
                                modelFolderImages.get(position).setImageLists(imageLists);
                            } else {
                                ArrayList<ImageList> imageLists = new ArrayList<>();
                                imageLists.add(new ImageList(pathColumnData, false));
                                modelFolderImages.add(new ModelFolderImage(folderName, imageLists));
                            }
                        } else {
                            Log.e("IS FileFound", "no   " + file);
                        }
                    } else {
                        String pathColumnData = cursor.getString(columnIndexData);
                        allGalleryWithFolder.add(new ImageList(pathColumnData, false));
                        imageListsNan.add(new ImageList(pathColumnData, false));
                        Log.e("====", "no Folder Found");
                    }
                }
            } catch (Exception e) {
                Log.e("=====", "FunctionGetAllGallary: " + e.getLocalizedMessage());
                e.printStackTrace();
            } finally {
                cursor.close();
            }

            // allGalleryWithFolder is already the list inside entry 0, so setting it again changes
            // nothing when rows exist.
            if (allGalleryWithFolder.size() > 0) {
                modelFolderImages.get(0).setImageLists(allGalleryWithFolder);
            }else if (imageListsNan.size()>0){
                modelFolderImages.get(1).setImageLists(imageListsNan);

            }else {
                // With no rows at all, both fixed entries are removed, so the empty message shows
                // instead of two empty folders.
                modelFolderImages.clear();
            }

            Log.e("PhotoSizeFolder", modelFolderImages.size() + "");
            if (modelFolderImages.size() > 0) {
                rvPhotoValut.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                this.photoValutAdapter = new PhotoValutAdapter(this.activity, this.modelFolderImages);
                this.photoValutAdapter.RegisterInterface(this);
                rvPhotoValut.setAdapter(photoValutAdapter);
            } else {
                rvPhotoValut.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Log.e("=====", "FunctionGetAllGallary: " + e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void ClickFolder(int Position) {
        Log.e("Position", "" + Position);
        if (modelFolderImages.size() > 0) {
            ModelFolderImage modelFolderImage = this.modelFolderImages.get(Position);
            // Stores the index on the model before it is handed on.
            modelFolderImage.setPosition(Position);
            // Must be set before the activity starts, because the folder screen reads PassClick in
            // its onCreate.
            PhotoValutListofImageActivity.PassClick = modelFolderImage;
            startActivityForResult(new Intent(activity, PhotoValutListofImageActivity.class)
                    .putExtra("video", video), BACK_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this screen in place.
        if (RESULT_OK == resultCode && requestCode == BACK_CODE) {
            startActivity(new Intent(this, video ? VideoUnHideListActivity.class : PhotoUnHideListActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // Back always leads to the unhide list for the current media type, and this screen
        // finishes.
        startActivity(new Intent(this, video ? VideoUnHideListActivity.class : PhotoUnHideListActivity.class));
        finish();
    }
}

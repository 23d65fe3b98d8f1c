/*
 * Lists the images of one gallery folder taken from the static PassClick model, tracks which ones
 * are selected, and on the hide button moves each selected file into a hidden directory under the
 * app's external files directory. Selection changes come from the adapter through ClickSelection,
 * or from the select-all toggle, and update each item's selected flag and the SelectionPosition
 * counter, which labels the hide button. hidePhoto sets Constant.SDCARD_PATH through
 * createImageDir before it starts HidePhotoTask. That task reads the path and the selection flags
 * on a background thread, records each moved file's original path in a JSON map in shared
 * preferences, and deletes its MediaStore row. When the task ends, onBackPressed hands the model
 * on through PassClick and opens the photo or video unhide list.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.PhotoValutImageListAdapter;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ImageList;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ModelFolderImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the images of one folder handed on in PassClick, lets the user select some, and
 * moves the selected files into the app's hidden photo directory.
 */
public class PhotoValutListofImageActivity extends BaseActivity implements PhotoValutImageListAdapter.ImageListData, View.OnClickListener {

    /** The folder handed on between screens; held here, as a big folder outgrows an intent extra. */
    public static ModelFolderImage PassClick;

    /**
     * Filled by addAll from the folder model, so it holds the same ImageList objects, and
     * selection flags set here are visible through the model too.
     */
    public ArrayList<ImageList> imageLists;
    public Activity activity;
    public PhotoValutImageListAdapter photoValutImageListAdapter;
    /**
     * Holds the number of selected items, not a position; ClickSelection and the select-all toggle
     * keep it in step with the items' selected flags.
     */
    public int SelectionPosition = 0;
    public ImageView ivSelectAll;
    /**
     * True means the next tap on ivSelectAll selects every item; false means it clears them all.
     */
    public boolean isAllSelect = true;
    /**
     * Set to true when HidePhotoTask starts, so that onBackPressed passes the model on instead of
     * just leaving.
     */
    public boolean isPhotoHideUnHideEdit = false;
    /**
     * From the "video" extra: hide into .Videos/, delete MediaStore.Video rows, record under
     * "actualvideopathist" and return to the video vault.
     */
    public boolean video;
    private RecyclerView rvImageList;
    private LinearLayout llEmpty;
    private RelativeLayout rlPhotoList;
    private ImageView ivPhotoListBack;
    private TextView tvTitleImageList, tvPhotoHide;
    private ModelFolderImage modelFolderImage;
    private TextView tvEmptyMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_valut_listof_image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        // Defaults to false, so a missing extra means photos.
        video = getIntent().getBooleanExtra("video", false);
        InitTollBar();
        InitComponant();
        Log.e("PhotoValutListo", "  xadad");
    }

    private void InitTollBar() {
        rlPhotoList = findViewById(R.id.rlPhotoList);
        rlPhotoList.setVisibility(View.VISIBLE);
        ivPhotoListBack = findViewById(R.id.ivPhotoListBack);
        tvTitleImageList = findViewById(R.id.tvTitleImageList);
        ivSelectAll = findViewById(R.id.ivSelectAll);
        ivPhotoListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty folder ignores the tap. With 5 items, the first tap selects all of
                // them, sets the count to 5 and the label to "(5)"; the next tap clears them and
                // sets it back to 0.
                if (imageLists.size() > 0) {
                    if (isAllSelect) {
                        isAllSelect = false;
                        for (int i = 0; i < imageLists.size(); i++) {
                            imageLists.get(i).setSelected(true);
                        }
                        // The count is assigned rather than incremented, so items that were
                        // selected one by one before the tap are not counted twice.
                        SelectionPosition = imageLists.size();
                        ivSelectAll.setImageResource(R.drawable.radio_select);
                    } else {
                        isAllSelect = true;
                        for (int i = 0; i < imageLists.size(); i++) {
                            imageLists.get(i).setSelected(false);
                        }
                        SelectionPosition = 0;
                        ivSelectAll.setImageResource(R.drawable.radio_unselect);
                    }
                    if (photoValutImageListAdapter != null) {
                        photoValutImageListAdapter.notifyDataSetChanged();
                    }
                    CallSelectionCount();
                }
            }
        });
        // This placeholder title is replaced by the folder name in InitComponant whenever a model
        // was handed on.
        tvTitleImageList.setText(getString(R.string.photo_hide));
    }

    private void InitComponant() {
        imageLists = new ArrayList<>();
        rvImageList = findViewById(R.id.rvImageList);
        tvPhotoHide = findViewById(R.id.tvPhotoHide);
        Constant.RecyclerViewGridLayout(activity, rvImageList, 3);
        llEmpty = findViewById(R.id.llEmpty);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        tvEmptyMessage.setText("Folder is empty");
        tvPhotoHide.setOnClickListener(this);
        Intent getIntentValue = getIntent();
        if (getIntentValue != null) {
            // Set by the folder screen before it starts this screen.
            modelFolderImage = PassClick;
            if (modelFolderImage != null) {
                tvTitleImageList.setText(modelFolderImage.getFolderName());

                imageLists.addAll(modelFolderImage.getImageLists());
                if (imageLists == null) {
                    rvImageList.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    ivSelectAll.setVisibility(View.GONE);
                    tvPhotoHide.setVisibility(View.GONE);

                } else {
                    // The adapter is only created for a non-empty folder; otherwise it stays null,
                    // which is why the selection code checks it before notifying.
                    if (imageLists.size() > 0) {
                        rvImageList.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        ivSelectAll.setVisibility(View.VISIBLE);
                        tvPhotoHide.setVisibility(View.VISIBLE);
                        photoValutImageListAdapter = new PhotoValutImageListAdapter(activity, imageLists);
                        photoValutImageListAdapter.RegisterInterface(this);
                        rvImageList.setAdapter(photoValutImageListAdapter);
                    } else {
                        rvImageList.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        ivSelectAll.setVisibility(View.GONE);
                        tvPhotoHide.setVisibility(View.GONE);

                    }
                }
            } else {
                rvImageList.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                ivSelectAll.setVisibility(View.GONE);
                tvPhotoHide.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void ClickSelection(int Position) {
        // Toggles the item at the adapter's Position and moves the count by one. For example, with
        // 2 selected, tapping a selected item leaves 1 and the label reads "(1)".
        if (imageLists.size() > 0) {
            if (imageLists.get(Position).isSelected()) {
                SelectionPosition--;
                imageLists.get(Position).setSelected(false);
            } else {
                SelectionPosition++;
                imageLists.get(Position).setSelected(true);
            }
            if (photoValutImageListAdapter != null) {
                photoValutImageListAdapter.notifyDataSetChanged();
            }

        }
        CallSelectionCount();
    }

    /**
     * Shows the plain hide label at zero, otherwise the label followed by the count in brackets.
     */
    public void CallSelectionCount() {
        Log.e("SelectionCount", "" + SelectionPosition);
        if (SelectionPosition == 0) {
            tvPhotoHide.setText(getString(R.string.photo_hide));
        } else {
            tvPhotoHide.setText(getString(R.string.photo_hide) + " (" + SelectionPosition + ")");
        }
    }

    /**
     * Empty, so taps on an image path have no effect on this screen.
     */
    @Override
    public void ClickImagePath(int Position) {

    }

    @Override
    public void onClick(View v) {
        // Only tvPhotoHide registers this listener in the code here; any other view routed to it
        // goes back.
        switch (v.getId()) {
            case R.id.tvPhotoHide:
                if (imageLists.size() > 0) {
                    hidePhoto();
                }
                break;
            default:
                onBackPressed();
                break;
        }
    }

    public void hidePhoto() {
        // The directory is set up before the selection check, so Constant.SDCARD_PATH is already
        // current when the task reads it.
        this.createImageDir();
        if (SelectionPosition == 0) {
            Constant.ShowCustomToast(activity, getString(R.string.please_select_one_photo));
        } else {
            new HidePhotoTask().execute();
        }
    }

    public void createImageDir() {
        // Hidden directory under app-specific external storage:
        // <files>/.<app_name_final>/.Photos/ (.Videos/ for videos). The trailing slash is needed
        // because the task appends file names directly to this path.
        Constant.SDCARD_PATH = getExternalFilesDir(null).getAbsolutePath() + "/." + getString(R.string.app_name_final) + (video ? "/.Videos/" : "/.Photos/");
        Log.e("Final", Constant.SDCARD_PATH);
        File dir = new File(Constant.SDCARD_PATH);
        // mkdirs creates the whole chain, including the dot-prefixed app directory; an existing
        // directory is left untouched.
        if (dir.exists() && dir.isDirectory()) {
            System.out.println("Directory exist");
        } else {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Copies src into dst in 1 KB chunks, replacing dst's content. Returns false without
     * opening either file when both paths are equal, since opening the output would truncate the
     * source.
     */
    public boolean copyFile(File src, File dst) throws IOException {
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
            return false;
        }
        // try-with-resources closes both streams even when a read or write throws, and the
        // IOException then propagates to the caller.
        try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dst)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop; each pass writes only the bytes
            // actually read.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // After a hide, the model is given the current list and handed on in PassClick.
        Class<?> unHideList = video ? VideoUnHideListActivity.class : PhotoUnHideListActivity.class;
        // This branch is taken only after HidePhotoTask has started. The model's list is swapped
        // for this screen's list, so the model placed in PassClick carries the current items and
        // flags.
        if (isPhotoHideUnHideEdit) {
            if (modelFolderImage != null) {
                modelFolderImage.setFolderName(modelFolderImage.getFolderName());
                modelFolderImage.setImageLists(null);
                modelFolderImage.setImageLists(imageLists);

            } else {
                startActivity(new Intent(this, unHideList));
                finish();
            }
            Intent intent = new Intent(this, unHideList);
            PassClick = modelFolderImage;
            startActivity(intent);
            finish();
        } else {
            // Without a hide, the screen goes straight to the unhide list and finishes itself,
            // rather than returning to the folder screen.
            startActivity(new Intent(this, unHideList));
            finish();
        }

    }

    /**
     * onPreExecute runs on the UI thread and shows a spinner that cannot be cancelled,
     * doInBackground moves the files off the UI thread, and onPostExecute closes the dialog and
     * navigates away through onBackPressed.
     */
    public class HidePhotoTask extends AsyncTask<Void, String, Void> {
        Gson gson = new Gson();
        ProgressDialog progress;

        HidePhotoTask() {
            this.progress = new ProgressDialog(PhotoValutListofImageActivity.this.activity);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The flag is set before any file is moved, so onBackPressed hands the model on even
            // if every move fails.
            isPhotoHideUnHideEdit = true;
            this.progress.setMessage("Loading...");
            this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progress.setIndeterminate(false);
            this.progress.setCancelable(false);
            this.progress.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Key is the file name inside the hidden directory, value is the original absolute
            // path. Starts from the saved map, so photos hidden in earlier runs can still be
            // unhidden.
            String key = video ? "actualvideopathist" : "actualphotopathist";
            // Gallery rows for moved files are deleted from this URI, which matches the media type
            // of the directory chosen in createImageDir.
            Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            HashMap<String, String> stringHashMap = gson.fromJson(SharedPrefrencesData.getStringData(key),
                    (new TypeToken<HashMap<String, String>>() {
                    }).getType());
            // When nothing has been saved under the key yet, the parse gives null and the task
            // starts from an empty map.
            if (stringHashMap == null) {
                stringHashMap = new HashMap<>();
            }
            int i;
            // Walks every item but acts only on the selected ones; unselected files stay where
            // they are.
            for (i = 0; i < imageLists.size(); ++i) {
                // With an empty vault path, each item is skipped and only logged, and the saved
                // map is written back unchanged.
                if (!Constant.SDCARD_PATH.equalsIgnoreCase("")) {
                    boolean isChecked = PhotoValutListofImageActivity.this.imageLists.get(i).isSelected();
                    String ImageFilePath = PhotoValutListofImageActivity.this.imageLists.get(i).getFilePath();
                    if (isChecked) {
                        // Move the photo into the hidden folder; fall back to copy and delete if rename fails
                        File from = new File(ImageFilePath);
                        // For example, /sdcard/DCIM/a.jpg becomes <vault>/a.jpg, or
                        // <vault>/<millis>_a.jpg if a.jpg already exists there.
                        String to = Constant.SDCARD_PATH + from.getName();
                        // A vault file of the same name (one from another folder) is kept: this
                        // one gets a time prefix, and the map keys by the vault name.
                        if (new File(to).exists()) {
                            to = Constant.SDCARD_PATH + System.currentTimeMillis() + "_" + from.getName();
                        }
                        File hidePath = new File(to);
                        // File.renameTo can only move a file within one filesystem, so a move from
                        // shared storage into the app's directory may fail; the else branch copies
                        // the file instead.
                        boolean rename = from.renameTo(hidePath);
                        if (rename) {
                            try {
                                // Recorded once the move succeeded, before the gallery delete that
                                // may throw, so the map lists every file that left its path.
                                stringHashMap.put(hidePath.getName(), from.getAbsolutePath());
                                // The row whose _data column equals the old path is removed, so
                                // the gallery stops listing a file that is no longer there.
                                PhotoValutListofImageActivity.this.getContentResolver()
                                        .delete(uri, "_data=?", new String[]{from.getPath()});
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                // If the copy throws, the record, the source delete and the
                                // MediaStore delete are all skipped, so the original stays in place.
                                PhotoValutListofImageActivity.this.copyFile(from, hidePath);
                                stringHashMap.put(hidePath.getName(), from.getAbsolutePath());
                                from.delete();
                                PhotoValutListofImageActivity.this.getContentResolver()
                                        .delete(uri, "_data=?", new String[]{from.getPath()});
                                Log.e("rename", rename + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                } else {
                    Log.e("SDCARD_PATH", " Blank");
                }
            }

            // Saved as JSON under the key; the map holds the earlier entries plus the files moved
            // in this run.
            SharedPrefrencesData.SaveStringData(key,
                    this.gson.toJson(stringHashMap, (new TypeToken<HashMap<String, String>>() {
                    }).getType()));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // The dialog is dismissed only while the activity is alive and the dialog is still
                // showing; the try also catches anything thrown by the navigation.
                if (progress != null && !PhotoValutListofImageActivity.this.isFinishing() && this.progress.isShowing()) {
                    this.progress.dismiss();
                }
                // isPhotoHideUnHideEdit is true here, so onBackPressed hands the updated model to
                // the unhide list.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

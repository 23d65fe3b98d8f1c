/*
 * Shows a grid of media files with two modes held in enableSelectionMode. Out of selection mode a
 * tap hands the file's path to playeractivity through the static Glob.videoPath and starts it. A
 * long press turns the mode on and at once selects the pressed item, after which every tap reports
 * ClickSelection through ImageListData. The rlSelectUnSelect overlay mirrors each ImageList's
 * isSelected at bind time, and the adapter never changes that flag itself.
 */
package com.zennolix.apphidder.app.locker.vac.appData.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.Glob;
import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.playeractivity;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ImageList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class PhotoValutImageListAdapter11 extends RecyclerView.Adapter<PhotoValutImageListAdapter11.MyViewHolder> {

    private Activity activity;
    private ArrayList<ImageList> imageLists;
    /**
     * Set true by a long press and never cleared inside this adapter. It is public, and because
     * the listeners read it at tap time, a change made from outside takes effect on rows already
     * bound.
     */
    public boolean enableSelectionMode = false;

    public ImageListData imageListData;

    public void RegisterInterface(ImageListData imageListData) {
        this.imageListData = imageListData;
    }

    public PhotoValutImageListAdapter11(Activity activity, ArrayList<ImageList> imageLists) {
        this.activity = activity;
        this.imageLists = imageLists;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_photo_valut_imagelist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        ImageList imageList = imageLists.get(position);

        if (imageList != null) {

            String path_display = "file://" + imageList.getFilePath();

            Log.e("FilePath", path_display);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

            // Calling into() on a recycled holder replaces its earlier request, so an image from
            // another position cannot land in this cell.
            Glide.with(activity)
                    .load(path_display)
                    .apply(requestOptions
                            .placeholder(R.drawable.placeholder1))
                    .into(holder.ivAllFolderOfImg);

            //check selection
            if(imageList.isSelected()){
                holder.rlSelectUnSelect.setVisibility(View.VISIBLE);
            }else{
                // GONE, so an unselected cell's overlay takes no space and no taps.
                holder.rlSelectUnSelect.setVisibility(View.GONE);
            }

            //handle click for selection or playback
            holder.llMainImageList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (enableSelectionMode) {

                        if (imageListData != null) {
                            imageListData.ClickSelection(position);
                        }

                    } else {

                        // The path is passed through the shared static Glob.videoPath, not an
                        // Intent extra, so it must be set before the activity starts; another tap
                        // that happens first overwrites it.
                        Glob.videoPath = String.valueOf(new File(imageLists.get(position).getFilePath()));
                        // Glob.videoPath was just set from the list item read at tap time and
                        // passed through File, whose string form is the normalized path, e.g.
                        // /a//b.mp4 becomes /a/b.mp4. The intent itself carries no extras.
                        Intent intent = new Intent(activity, playeractivity.class);
                        // Started with startActivity rather than startActivityForResult, so the
                        // player returns no result to this activity.
                        activity.startActivity(intent);

                    }
                }
            });

            holder.rlSelectUnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (imageListData != null) {
                        // The overlay is only visible on an item that was selected at bind time,
                        // and a tap on it reports ClickSelection whatever the mode.
                        imageListData.ClickSelection(position);
                    }

                }
            });

            //Enable SelectionMode here
            holder.llMainImageList.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Setting the mode before performClick sends the click listener down its
                    // selection branch, so the long-pressed item is selected rather than played.
                    // Returning true consumes the gesture, so no second click follows on release.
                    enableSelectionMode = true;
                    v.performClick();
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return imageLists.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivAllFolderOfImg;
        public ImageView ivSelectUnSelect;
        public LinearLayout llMainImageList;
        public TextView tvFolderName;
        public TextView tvImageSize;
        public RelativeLayout rlSelectUnSelect;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ivAllFolderOfImg = itemView.findViewById(R.id.ivAllFolderOfImg);
            llMainImageList = itemView.findViewById(R.id.llMainImageList);
            tvFolderName = itemView.findViewById(R.id.tvFolderName);
            tvImageSize = itemView.findViewById(R.id.tvImageSize);
            rlSelectUnSelect = itemView.findViewById(R.id.rlSelectUnSelect);
            ivSelectUnSelect = itemView.findViewById(R.id.ivSelectUnSelect);

        }
    }

    public interface ImageListData {

        void ClickSelection(int position);

        void ClickImagePath(int position);

    }
}

/*
 * Shows a grid of image files from a list of ImageList and lets the user mark them. Each bound
 * cell loads its file with Glide and shows the rlSelectUnSelect overlay exactly when the item's
 * isSelected is true. A tap on the cell or on the overlay only reports the position through
 * ImageListData. The adapter never changes isSelected, so a cell's look changes only when it is
 * bound again after the flag changes.
 */
package com.zennolix.apphidder.app.locker.vac.appData.adapter;

import android.app.Activity;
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

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ImageList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PhotoValutImageListAdapter extends RecyclerView.Adapter<PhotoValutImageListAdapter.MyViewHolder> {

    private Activity activity;
    private ArrayList<ImageList> imageLists;

    public ImageListData imageListData;

    public void RegisterInterface(ImageListData imageListData) {
        this.imageListData = imageListData;
    }

    public PhotoValutImageListAdapter(Activity activity, ArrayList<ImageList> imageLists) {
        this.activity = activity;
        // Held by reference, not copied; the positions passed to ImageListData index this same
        // list.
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

            // Calling into() on a recycled holder replaces its earlier request, so a slow load for
            // another position cannot overwrite this cell; the placeholder fills it until decoding
            // ends.
            Glide.with(activity)
                    .load(path_display)
                    .apply(requestOptions
                            .placeholder(R.drawable.placeholder1))
                    .into(holder.ivAllFolderOfImg);

            //check selection
            if(imageList.isSelected()){
                holder.rlSelectUnSelect.setVisibility(View.VISIBLE);
            }else{
                // GONE rather than INVISIBLE, so an unselected cell's overlay takes no space and
                // receives no taps.
                holder.rlSelectUnSelect.setVisibility(View.GONE);
            }

            //handle click for selection
            holder.llMainImageList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageListData != null) {
                        // The position is the adapter position at bind time, and the listener
                        // keeps it until the row is bound again.
                        imageListData.ClickSelection(position);
                    }
                }
            });

            // While the overlay is visible it gets taps of its own, so it reports the same
            // ClickSelection as the cell itself.
            holder.rlSelectUnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (imageListData != null) {
                        imageListData.ClickSelection(position);
                    }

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

/*
 * Lists image folders, each row showing the folder name, its image count and one of its images as
 * a cover loaded from the file with Glide. Rows come straight from the caller's list of
 * ModelFolderImage, and int_position chooses which image in each folder is the cover. A tap on a
 * row only reports its position through FolderNameWithImage, which RegisterInterface must set
 * first.
 */
package com.zennolix.apphidder.app.locker.vac.appData.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ModelFolderImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PhotoValutAdapter extends RecyclerView.Adapter<PhotoValutAdapter.MyViewHolder> {

    public Activity activity;
    public ArrayList<ModelFolderImage> modelFolderImages;
    /**
     * Cover index shared by every folder; at 0 each folder shows its first image. Because the
     * field is public, one value set from outside applies to all rows.
     */
    public int int_position = 0;

    public PhotoValutAdapter(Activity activity, ArrayList<ModelFolderImage> modelFolderImages) {
        this.activity = activity;
        // Held by reference, so edits to the caller's list show once the adapter is notified.
        this.modelFolderImages = modelFolderImages;
    }

    public FolderNameWithImage folderNameWithImage;

    public void RegisterInterface(FolderNameWithImage folderNameWithImage) {
        this.folderNameWithImage = folderNameWithImage;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_photo_valut, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        ModelFolderImage modelFolderImage = modelFolderImages.get(position);
        if (modelFolderImage != null) {

            if (modelFolderImage.getFolderName() != null) {
                holder.tvFolderName.setText(modelFolderImage.getFolderName());
            } else {
                // A folder without a name shows the literal text "null" rather than a blank.
                holder.tvFolderName.setText("null");
            }

            // The count is the size of the image list in parentheses, so a folder of 12 images
            // shows "(12)".
            holder.tvImageSize.setText("(" + modelFolderImage.getImageLists().size() + ")");

            // An empty folder would make get(int_position) throw, so it gets no load and its view
            // is cleared of whatever it last showed.
            if (modelFolderImage.getImageLists().size() > 0) {

                String path_display = "file://" + modelFolderImage.getImageLists().get(int_position).getFilePath();

                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

                // Glide.with(activity) ties the load to the activity's lifecycle. Calling into()
                // on a recycled holder replaces its earlier request, so an old cover cannot land
                // in this row, and the placeholder shows until decoding ends.
                Glide.with(activity)
                        .load(path_display)
                        .apply(requestOptions
                                .placeholder(R.drawable.placeholder1))
                        .into(holder.ivFolderMainImage);
            } else {
                Glide.with(activity).clear(holder.ivFolderMainImage);
            }

            holder.llMainFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (folderNameWithImage != null) {
                        folderNameWithImage.ClickFolder(position);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return modelFolderImages.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivFolderMainImage;
        public LinearLayout llMainFolder;
        public TextView tvFolderName;
        public TextView tvImageSize;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ivFolderMainImage = itemView.findViewById(R.id.ivFolderMainImage);
            llMainFolder = itemView.findViewById(R.id.llMainFolder);
            tvFolderName = itemView.findViewById(R.id.tvFolderName);
            tvImageSize = itemView.findViewById(R.id.tvImageSize);

        }
    }

    public interface FolderNameWithImage {
        void ClickFolder(int position);
    }
}

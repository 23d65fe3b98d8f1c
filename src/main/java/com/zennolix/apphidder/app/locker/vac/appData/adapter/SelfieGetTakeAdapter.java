/*
 * Binds each SelfieGetTakeList entry to one raw_selfie cell, loading the file at its path with
 * Glide and showing a placeholder while the load runs. The adapter counts the caller's list
 * directly, so changes to that list appear only after the owner notifies the adapter.
 */
package com.zennolix.apphidder.app.locker.vac.appData.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.model.SelfieGetTakeList;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the intruder selfies, one image per file.
 */
public class SelfieGetTakeAdapter extends RecyclerView.Adapter<SelfieGetTakeAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * Holds the caller's list by reference. getItemCount reads its size, and each position indexes
     * into it.
     */
    private ArrayList<SelfieGetTakeList> selfieGetTakeLists;

    public SelfieGetTakeAdapter(Activity activity, ArrayList<SelfieGetTakeList> list) {
        this.activity = activity;
        this.selfieGetTakeLists = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.raw_selfie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Glide.with(activity) ties the request to the activity's lifecycle. into() replaces any
        // earlier load on a recycled ImageView, so a reused cell does not show the old photo.
        Glide.with(activity)
                .load(new File(selfieGetTakeLists.get(position).getFilePath()))
                .placeholder(R.drawable.placeholder1)
                .into(holder.ivSelfie);
    }

    @Override
    public int getItemCount() {
        return selfieGetTakeLists.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivSelfie;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelfie = itemView.findViewById(R.id.ivSelfie);
        }
    }
}

package com.zennolix.apphidder.app.locker.vac.appData.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.appData.model.SelfieGetTakeList;

import java.util.ArrayList;

public class SelfieGetTakeAdapter extends RecyclerView.Adapter<SelfieGetTakeAdapter.MyViewHolder> {
    public SelfieGetTakeAdapter(Activity activity, ArrayList<SelfieGetTakeList> list) {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

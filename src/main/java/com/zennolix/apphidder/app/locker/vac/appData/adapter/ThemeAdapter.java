/*
 * Shows one cell per ThemModel with its drawable, and sets the check image from the model's
 * selected flag on every bind. A click reports the bound position to the listener set by
 * RegisterInterface; with none registered, clicks do nothing. The selection lives in the models,
 * so the listener must update them and notify the adapter for the check mark to move.
 */
package com.zennolix.apphidder.app.locker.vac.appData.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.model.ThemModel;

import java.util.ArrayList;

/**
 * Theme grid: each cell shows the theme image and a check mark on the selected one; a tap goes to
 * the registered SetThem.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {

    private Activity activity;
    private ArrayList<ThemModel> themModels;
    /**
     * Null until RegisterInterface is called; the null check in the click handler covers the unset
     * case.
     */
    public SetThem setThem;

    public ThemeAdapter(Activity activity, ArrayList<ThemModel> themModels) {
        this.activity = activity;
        this.themModels = themModels;
    }

    public void RegisterInterface(SetThem setThem) {
        this.setThem = setThem;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.raw_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        ThemModel themModel = themModels.get(position);
        holder.ivThemeImage.setImageDrawable(themModel.getThemeBg());
        // Both branches set the visibility because holders are recycled. Without the else, a
        // reused cell would keep an old check mark.
        if (themModel.isSelected()) {
            holder.ivThemeSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivThemeSelected.setVisibility(View.GONE);
        }
        // The position is captured when the row is bound, so rows must be bound again after items
        // move for clicks to report the right index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setThem != null) {
                    setThem.ClickTheme(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return themModels.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivThemeImage, ivThemeSelected;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThemeImage = itemView.findViewById(R.id.ivThemeImage);
            ivThemeSelected = itemView.findViewById(R.id.ivThemeSelected);
        }
    }

    public interface SetThem {
        void ClickTheme(int position);
    }
}

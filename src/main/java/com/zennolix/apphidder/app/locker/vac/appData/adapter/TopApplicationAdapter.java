/*
 * Reuses AppinstallAdapter's view holder and the raw_app_install layout to show each
 * ApplockModel's icon and name. A filled or empty check image follows the model's selected flag.
 * The check image and the name are separate click targets, and both report the bound position to
 * the TopApplication listener when one is registered. The activity passed to the constructor is
 * not stored.
 */
package com.zennolix.apphidder.app.locker.vac.appData.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.model.ApplockModel;

import java.util.ArrayList;

/**
 * The top apps with a check mark each, in the rows of AppinstallAdapter; a tap on the check or on the name goes to TopApplication.
 */
public class TopApplicationAdapter extends RecyclerView.Adapter<AppinstallAdapter.MyViewHolder> {

    /**
     * Holds the given list by reference and reads it directly. The owner changes it and notifies
     * the adapter, and positions index into it.
     */
    public ArrayList<ApplockModel> applockModels;
    public TopApplication topApplication;

    public TopApplicationAdapter(Activity activity, ArrayList<ApplockModel> list) {
        this.applockModels = list;
    }

    public void RegisterInterface(TopApplication topApplication) {
        this.topApplication = topApplication;
    }

    public interface TopApplication {
        void ClickCheckUnCheck(int position);

        void ClickTopAppName(int position);
    }

    @NonNull
    @Override
    public AppinstallAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, because the adapter keeps no activity.
        return new AppinstallAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_app_install, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppinstallAdapter.MyViewHolder holder, final int position) {
        ApplockModel applockModel = applockModels.get(position);
        holder.ivAppLogo.setImageDrawable(applockModel.getAppLogo());
        holder.tvAppName.setText(applockModel.getApplicationName());
        // The image is set in both branches, so a recycled holder never keeps the previous row's
        // check state.
        if (applockModel.isSelected()) {
            holder.ivCheckUnCheck.setImageResource(R.drawable.ic_check_fill);
        } else {
            holder.ivCheckUnCheck.setImageResource(R.drawable.ic_check_unfill);
        }

        // Each bind attaches new listeners that carry this row's position. With no listener
        // registered, taps are ignored.
        holder.ivCheckUnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topApplication != null) {
                    topApplication.ClickCheckUnCheck(position);
                }
            }
        });
        holder.tvAppName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topApplication != null) {
                    topApplication.ClickTopAppName(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return applockModels.size();
    }
}

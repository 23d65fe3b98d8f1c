/*
 * Shows installed apps as rows with icon, name and a check mark, and narrows them by a name
 * search. The constructor copies the given entries into two lists: installAppModels keeps them all
 * and installAppModelsfilter holds the rows on screen, so item count, binding and tap positions
 * all refer to the second. getFilter rebuilds the second list from the first, publishes it and
 * reports through AppInstall whether anything matched. Tap and search events reach the caller only
 * after RegisterInterface has set that callback.
 */
package com.zennolix.apphidder.app.locker.vac.appData.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.model.InstallAppModel;

import java.util.ArrayList;

public class AppinstallAdapter extends RecyclerView.Adapter<AppinstallAdapter.MyViewHolder> implements Filterable {

    public Activity activity;
    public ArrayList<InstallAppModel> installAppModels = new ArrayList<>();
    public ArrayList<InstallAppModel> installAppModelsfilter = new ArrayList<>();

    public AppInstall appInstall;

    public void RegisterInterface(AppInstall appInstall) {
        this.appInstall = appInstall;
    }

    public AppinstallAdapter(Activity activity, ArrayList<InstallAppModel> installAppModels) {
        this.activity = activity;
        // addAll puts the same InstallAppModel objects into lists the adapter owns. Later adds or
        // removals on the caller's list do not show here, but a change to an entry's isSelected is
        // seen through both lists.
        this.installAppModels.addAll(installAppModels);
        this.installAppModelsfilter.addAll(installAppModels);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_app_install, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        InstallAppModel installAppModel = installAppModelsfilter.get(position);

        if (installAppModel != null) {


            if (installAppModel.getAppicon() != null) {
                holder.ivAppLogo.setImageDrawable(installAppModel.getAppicon());
            }

            holder.tvAppName.setText(installAppModel.getApplicationName());

            // The adapter never changes isSelected, so this icon only flips when the flag is
            // changed elsewhere and the row is bound again.
            if (installAppModel.isSelected()) {
                holder.ivCheckUnCheck.setImageResource(R.drawable.ic_check_fill);
            } else {
                holder.ivCheckUnCheck.setImageResource(R.drawable.ic_check_unfill);
            }


            holder.ivCheckUnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (appInstall != null) {
                        // The on-screen list goes with the position because the position indexes
                        // it: with the search "cal" showing Calculator and Calendar, position 1 is
                        // Calendar wherever it sits in the full list.
                        appInstall.ClickInstalApp(installAppModelsfilter, position);
                    }

                }
            });


        }

    }

    @Override
    public int getItemCount() {
        return installAppModelsfilter.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivAppLogo;
        public TextView tvAppName;
        public ImageView ivCheckUnCheck;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ivAppLogo = itemView.findViewById(R.id.ivAppLogo);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            ivCheckUnCheck = itemView.findViewById(R.id.ivCheckUnCheck);

        }
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                ArrayList<InstallAppModel> resultList;
                if (charString.isEmpty()) {
                    // The full list itself, so once published the filtered and full lists are one
                    // list until the next non-empty filter.
                    resultList = installAppModels;
                } else {
                    ArrayList<InstallAppModel> filteredList = new ArrayList<>();
                    for (InstallAppModel name : installAppModels) {

                        // Case-insensitive substring test on the app name: "CAL" matches
                        // Calculator and Calendar but not Clock.
                        if (name.getApplicationName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(name);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the main thread once performFiltering has finished on a
                // worker thread, so swapping the list and notifyDataSetChanged happen where the
                // RecyclerView may be touched.
                installAppModelsfilter = (ArrayList<InstallAppModel>) results.values;
                if (appInstall != null) {

                    // "Yes" means at least one app matched and "No" means the search found
                    // nothing.
                    if (installAppModelsfilter.size() > 0) {
                        appInstall.ClickFilterEmpty("Yes");
                    } else {
                        appInstall.ClickFilterEmpty("No");
                    }

                }
                notifyDataSetChanged();

            }
        };
    }
    public interface AppInstall {
        void ClickInstalApp(ArrayList<InstallAppModel> installAppModelsfilter, int position);

        void ClickFilterEmpty(String name);
    }
}

/*
 * Pages through permission messages, one page per PermissionList entry, each page showing that
 * entry's message text. Each page's inflated view is also the key object the pager keeps for that
 * position, which is why isViewFromObject compares by identity and destroyItem removes the same
 * view.
 */
package com.zennolix.apphidder.app.locker.vac.appData.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.model.PermissionList;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {
    private ArrayList<PermissionList> permissionLists;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public CustomPagerAdapter(Activity activity, ArrayList<PermissionList> permissionLists) {
        this.activity = activity;
        // The caller's list is held, not copied, so getCount reflects later changes to it.
        this.permissionLists = permissionLists;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.item_view_pager_permission, container, false);

        TextView tvPermissionMessage = itemView.findViewById(R.id.tvPermissionMessage);
        PermissionList permissionList = permissionLists.get(position);
        if (permissionList != null) {
            tvPermissionMessage.setText(permissionList.getPermissionMessage());
        }

        // PagerAdapter leaves attaching the page to instantiateItem, so the view is added here
        // before it is returned as the key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return permissionLists.size();
    }
}

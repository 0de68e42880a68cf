/*
 * Shows a list of PermissionBean entries in a RecyclerView, one row per entry with its name, its
 * description and a divider between rows. Rows are inflated in onCreateViewHolder, their subviews
 * are looked up once in ViewHolder, and onBindViewHolder fills them by position.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.message.PermissionBean;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * Permission adapter
 */
public class PermissionDialogAdapter extends RecyclerView.Adapter<PermissionDialogAdapter.ViewHolder> {

    private static final String TAG = "PermissionDialogAdapter";

    /**
     * The constructor stores the given reference without copying, so binds and getItemCount read
     * that same list.
     */
    private List<PermissionBean> permissionList;

    /**
     * Permission dialog adapter.
     *
     * @param permissionList permission info
     */
    public PermissionDialogAdapter(List<PermissionBean> permissionList) {
        this.permissionList = permissionList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debug(TAG, "onCreateViewHolder");
        // Inflates with the application context; attachToRoot false leaves attaching the row to
        // the RecyclerView.
        View contentView = LayoutInflater.from(ContextUtils.getApplicationContext2())
                .inflate(R.layout.permission_description_list_item, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (permissionList == null || holder == null) {
            Logger.error(TAG, "onBindViewHolder permissionList or viewHolder is null");
            return;
        }
        PermissionBean permissionBean = null;
        int product = permissionList.size();
        // A position outside the list leaves permissionBean null, so the row keeps whatever it
        // showed before.
        if (product > 0 && position < product) {
            permissionBean = permissionList.get(position);
        }
        if (permissionBean == null) {
            Logger.error(TAG, "product is null");
            return;
        }
        ViewUtils.setTextValue(holder.titleView, permissionBean.getPermissionName2());
        ViewUtils.setTextValue(holder.descriptionView, permissionBean.getPermissionDesc());
        // The divider is hidden for the last row and shown again for the others, because a
        // recycled row may have had it hidden. Example: three permissions hide it only at position
        // 2.
        if (position == product - 1) {
            ViewUtils.setViewVisibility2(holder.dividerView, View.GONE);
        } else {
            ViewUtils.setViewVisibility2(holder.dividerView, View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.permissionList.size();
    }

    /**
     * Permission ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View titleView;
        private View descriptionView;
        private View dividerView;

        /**
         * Looks up the three views once per inflated row so that binds do not search the view tree
         * again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = ViewUtils.findViewOfType(itemView, R.id.permission_title, View.class);
            descriptionView = ViewUtils.findViewOfType(itemView, R.id.permission_description, View.class);
            dividerView = ViewUtils.findViewOfType(itemView, R.id.divider_view, View.class);
        }
    }
}

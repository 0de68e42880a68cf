/*
 * Binds a list of permission entries to rows in a RecyclerView, each row showing a title from
 * getAppName and a description from getAppId. onCreateViewHolder inflates a row whose holder looks
 * up its title, description and divider views once. onBindViewHolder reads them back through
 * static accessors, and hides the divider on the last position only.
 */
package com.huawei.hiskytone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.AppInfoBuilder;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 权限说明弹窗适配器
 */
public class PermissionDialogAdapter extends RecyclerView.Adapter<PermissionDialogAdapter.PermissionViewHolder> {
    private static final String TAG = "PermissionDialogAdapter";

    /**
     * 权限说明列表
     */
    private final List<AppInfoBuilder> permissionList;

    /**
     * PermissionDialogAdapter构造方法
     *
     * @param permissionList 权限列表
     */
    public PermissionDialogAdapter(List<AppInfoBuilder> permissionList) {
        // The field keeps the caller's list reference, so the item count and the last-row test
        // follow later changes to that list.
        this.permissionList = permissionList;
    }

    @Override
    public int getItemCount() {
        return permissionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder viewHolder, int position) {
        if (permissionList == null) {
            Logger.error(TAG, "onBindViewHolder permissionList or viewHolder is null");
            return;
        }
        // Out-of-range positions yield null and the row is left unbound instead of failing.
        AppInfoBuilder permission = getPermission(position);
        if (permission == null) {
            Logger.error(TAG, "product is null");
            return;
        }

        // 权限名与权限说明
        ViewUtils2.setTextSequence(PermissionViewHolder.getTitleView(viewHolder), permission.getAppName());
        // The description line takes its text from getAppId of the entry.
        ViewUtils2.setTextSequence(PermissionViewHolder.getDescriptionView(viewHolder), permission.getAppId());
        // Both branches set visibility because holders are recycled; a holder last bound to the
        // final row would otherwise keep its divider hidden.
        if (doesNeedToHideBottomDivider(position)) {
            // 如果是最后一条数据，隐藏底部分割线
            ViewUtils2.setVisibilityValue(PermissionViewHolder.getDividerView(viewHolder), View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(PermissionViewHolder.getDividerView(viewHolder), View.VISIBLE);
        }
    }

    private AppInfoBuilder getPermission(int position) {
        int size = permissionList.size();
        // Returns the entry only for a non-empty list and a position below its size.
        if (size > 0 && position < size) {
            return permissionList.get(position);
        }
        return null;
    }

    private boolean doesNeedToHideBottomDivider(int index) {
        // Example: with three entries only index 2 hides its divider.
        return index == permissionList.size() - 1;
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debug(TAG, "onCreateViewHolder");
        Context context = ApplicationContextHolder.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.permission_description_list_item, parent, false);
        return new PermissionViewHolder(view);
    }

    /**
     * 权限说明弹窗ViewHolder
     */
    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        /**
         * 权限名View
         */
        private final View titleView;

        /**
         * 权限说明View
         */
        private final View descriptionView;

        /**
         * 分割线View
         */
        private final View dividerView;

        /**
         * PermissionViewHolder构造方法
         *
         * @param view View
         */
        public PermissionViewHolder(View view) {
            // The three views are found once here so binding does not search the row again.
            super(view);
            titleView = ViewUtils2.findViewOfType(view,
                    R.id.permission_title, View.class);
            descriptionView = ViewUtils2.findViewOfType(view,
                    R.id.permission_description, View.class);
            dividerView = ViewUtils2.findViewOfType(view, R.id.divider_view, View.class);
        }

        static View getDividerView(PermissionViewHolder viewHolder) {
            return viewHolder.dividerView;
        }

        static View getDescriptionView(PermissionViewHolder viewHolder) {
            return viewHolder.descriptionView;
        }

        static View getTitleView(PermissionViewHolder viewHolder) {
            return viewHolder.titleView;
        }
    }
}

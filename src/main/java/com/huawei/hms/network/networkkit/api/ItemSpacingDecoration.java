/*
 * Sets RecyclerView item spacing by the item's layout resource id, reading each size from
 * dimension resources on every call. Four layouts are handled; any other type leaves the config
 * unchanged.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.skytone.widget.recyclerview.SpacingDecoration;

public class ItemSpacingDecoration extends SpacingDecoration {

    @Override
    public void applyItemSpacing(int itemType, @NonNull SpacingDecoration.SpacingConfig holder) {
        // The title item only gets top spacing, and only when the config reports spacing enabled.
        if (itemType == R.layout.destselect_tabcontainter_title_item_activity_layout) {
            if (holder.isSpacingEnabled()) {
                holder.setTopSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_18_dp));
            }
            return;
        }
        if (itemType == R.layout.destselect_tabcontainter_city_item_activity_layout) {
            // City items get 12 dp top, 24 dp bottom and 8 dp on both sides, per the dimension
            // names.
            holder.setTopSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp));
            holder.setBottomSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp));
            int spanSize = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
            holder.setStartSpacing(spanSize);
            holder.setEndSpacing(spanSize);
            return;
        }
        if (itemType == R.layout.destselect_tabcontainter_hot_item_activity_layout) {
            // Hot items are asymmetric: 8 on top and end, 16 on start, 24 at the bottom; spanSize
            // is reused for the second value.
            int spanSize = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
            holder.setTopSpacing(spanSize);
            holder.setEndSpacing(spanSize);
            spanSize = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp);
            holder.setStartSpacing(spanSize);
            holder.setBottomSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp));
            return;
        }
        if (itemType == R.layout.destselect_tabcontainter_location_falied_item_layout) {
            holder.setTopSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp));
            holder.setBottomSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp));
            return;
        }
    }
}

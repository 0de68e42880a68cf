/*
 * Adds a top gap to the search result rows in the traffic select list.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.skytone.widget.recyclerview.SpacingDecoration;

/**
 * Spacing of the search result list of the traffic select screen. The rows draw their own divider,
 * so only rows after the first get a gap above them.
 */
public class TrafficSearchItemDecoration extends SpacingDecoration {
    @Override
    public void applyItemSpacing(int itemType, @NonNull SpacingDecoration.SpacingConfig holder) {
        // Only rows inflated from the search item layout get spacing, and only when the holder
        // reports spacing enabled; other item types are left untouched. The gap is the
        // h_margin_8_dp dimension converted to pixels.
        if (itemType == R.layout.traffic_select_search_item_activity_layout && holder.isSpacingEnabled()) {
            holder.setTopSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp));
        }
    }
}

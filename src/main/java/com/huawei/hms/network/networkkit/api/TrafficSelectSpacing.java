/*
 * Sets per-layout spacing on the region selection list, keyed by the item's layout resource id.
 * Title items get top spacing only when isSpacingEnabled() is false. Country items get top, bottom
 * and equal start/end spacing. Hot items get the conditional top spacing plus end, start and
 * bottom spacing. Any other layout type is left unchanged.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.skytone.widget.recyclerview.SpacingDecoration;

/**
 *
 *  区域选择页业务间距
 *
 */
public class TrafficSelectSpacing extends SpacingDecoration {
    @Override
    public void applyItemSpacing(int type, @NonNull SpacingDecoration.SpacingConfig itemSpacing) {
        // The title item touches only top spacing, and only when isSpacingEnabled() returns false.
        if (type == R.layout.traffic_select_tabcontainter_title_item_activity_layout) {
            // 首项设置顶部间距
            if (!itemSpacing.isSpacingEnabled()) {
                itemSpacing.setTopSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_18_dp));
            }
        } else if (type == R.layout.traffic_select_tabcontainter_country_item_activity_layout) {
            itemSpacing.setTopSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp));
            itemSpacing.setBottomSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp));
            // Start and end share one value, so country items are spaced symmetrically.
            int horizontalMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
            itemSpacing
                .setStartSpacing(horizontalMargin);
            itemSpacing
                .setEndSpacing(horizontalMargin);
        } else if (type == R.layout.traffic_select_tabcontainter_hot_item_activity_layout) {
            // Same conditional top rule as the title item; the other three sides are set every
            // time.
            if (!itemSpacing.isSpacingEnabled()) {
                itemSpacing.setTopSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_18_dp));
            }
            itemSpacing.setEndSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp));
            // Start uses a different dimension from end, so hot items are spaced unevenly on the
            // two sides.
            itemSpacing.setStartSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp));
            itemSpacing.setBottomSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp));
        }
    }
}

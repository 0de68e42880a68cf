/*
 * Item style decorator that changes only the traffic search item layout. For that layout id it
 * sets start and end margins from one dimension resource and applies the card background; any
 * other layout is left untouched.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.skytone.widget.recyclerview.ItemStyleDecorator;

public class RecyclerItemStyler extends ItemStyleDecorator {
    @Override
    public void decorateItem(int layoutId, @NonNull ItemStyleDecorator.ItemStyle style) {
        if (layoutId == R.layout.traffic_select_search_item_activity_layout) {
            // Resolved once and used for both sides, so the two margins always match.
            int dimensionPixelSize = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
            style.setStartMargin(dimensionPixelSize);
            style.setEndMargin(dimensionPixelSize);
            style.setBackground(ResourceUtils.getDrawable(R.drawable.recommend_card_background));
        }
    }
}

/*
 * Sets grid spacing for each destination-select item layout. The title layout gets a top edge only
 * when it is in the first row. The city layout gets top and bottom edges plus equal horizontal and
 * vertical gaps. The hot layout gets a wider horizontal gap than its vertical one, and any other
 * layout type is left unchanged.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.item.GridItemDecoration;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.ResUtils;

public class DestSelectContentListDecoration extends GridItemDecoration {
    @Override
    public void onGridItemInit(int itemType, @NonNull GridParams params) {
        switch (itemType) {
            case R.layout.destselect_tabcontainter_title_item_activity_layout:
                // Only a title in the first row gets the top margin; titles further down receive
                // no edge from this decoration.
                if (params.isFistRow()) {
                    params.setTopEdge(ResUtils.getDimensionPixelSize(R.dimen.h_margin_18_dp));
                }
                break;

            case R.layout.destselect_tabcontainter_city_item_activity_layout:
                params.setTopEdge(ResUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp));
                params.setBottomEdge(ResUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp));
                // One value serves both gaps, so city cells are spaced evenly in both directions.
                int space = ResUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
                params.setHorizontalSpace(space);
                params.setVerticalSpace(space);
                break;

            case R.layout.destselect_tabcontainter_hot_item_activity_layout:
                // The same 8dp value is used for the top edge and the vertical gap, while the
                // horizontal gap uses the 16dp resource.
                int edgeSpace = ResUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
                params.setTopEdge(edgeSpace);
                params.setVerticalSpace(edgeSpace);
                params.setHorizontalSpace(ResUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp));
                params.setBottomEdge(ResUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp));
                break;
            default:
                break;
        }
    }
}

/*
 * Sets up a navigation grid adapter by passing 2 and 5 to its parent, with zero horizontal
 * spacing. Vertical spacing and padding are chosen once, when the adapter is built, and every item
 * is inflated from the five-column item layout.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.ViewGroup;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;

/**
 * 每页5列的导航组件适配器
 */
public class NavigationColumn5Adapter extends NavigationColumnAdapter {

    public NavigationColumn5Adapter() {
        super(2, 5);
        setHorizontalSpacing(0);
        // Ring screens use the helper's big padding for both values.
        if (RingScreenUtils.getInstance().isRingScreen2()) {
            setVerticalSpacing(RingScreenUtils.getInstance().getBigPadding2());
            setPadding(RingScreenUtils.getInstance().getBigPadding2());
        } else {
            // Unlike the 3- and 4-column adapters, this branch uses the single h_margin_8_dp
            // dimension for both vertical spacing and padding.
            setVerticalSpacing(ResUtils.getDimensionPixelSize2(R.dimen.h_margin_8_dp));
            setPadding(ResUtils.getDimensionPixelSize2(R.dimen.h_margin_8_dp));
        }
    }

    /**
     * viewType is ignored, so all items share one layout.
     */
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_navigation_item_column5);
    }
}

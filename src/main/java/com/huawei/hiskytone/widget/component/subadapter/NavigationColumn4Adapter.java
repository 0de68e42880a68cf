/*
 * Sets up a navigation grid adapter by passing 2 and 4 to its parent, with zero horizontal
 * spacing. Vertical spacing and padding are chosen once, when the adapter is built, and every item
 * is inflated from the four-column item layout.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.ViewGroup;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;

/**
 * 每页4列的导航组件适配器
 */
public class NavigationColumn4Adapter extends NavigationColumnAdapter {

    public NavigationColumn4Adapter() {
        super(2, 4);
        setHorizontalSpacing(0);
        // Ring screens use the helper's big padding for both values. Other screens take vertical
        // spacing from h_maxPaddingStart and padding from h_maxPaddingEnd.
        if (RingScreenUtils.getInstance().isRingScreen2()) {
            setVerticalSpacing(RingScreenUtils.getInstance().getBigPadding2());
            setPadding(RingScreenUtils.getInstance().getBigPadding2());
        } else {
            setVerticalSpacing(ResUtils.getDimensionPixelSize2(R.dimen.h_maxPaddingStart));
            setPadding(ResUtils.getDimensionPixelSize2(R.dimen.h_maxPaddingEnd));
        }
    }

    /**
     * viewType is ignored, so all items share one layout.
     */
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_navigation_item_column4);
    }
}

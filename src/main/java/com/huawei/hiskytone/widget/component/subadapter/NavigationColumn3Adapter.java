/*
 * Sets up a navigation grid adapter by passing 2 and 3 to its parent and choosing spacing and
 * padding once, when the adapter is built. Every item is inflated from the three-column item
 * layout.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.ViewGroup;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;

/**
 * 每页3列的导航组件适配器
 */
public class NavigationColumn3Adapter extends NavigationColumnAdapter {

    public NavigationColumn3Adapter() {
        super(2, 3);
        // Ring screens use the helper's big padding for both values. Horizontal spacing is never
        // set here, so it stays whatever the parent has.
        if (RingScreenUtils.getInstance().isRingScreen2()) {
            setVerticalSpacing(RingScreenUtils.getInstance().getBigPadding2());
            setPadding(RingScreenUtils.getInstance().getBigPadding2());
        } else {
            setVerticalSpacing(ResUtils.getDimensionPixelSize2(R.dimen.h_maxPaddingStart));
            setPadding(ResUtils.getDimensionPixelSize2(R.dimen.h_maxPaddingEnd));
        }
    }

    /**
     * viewType is ignored, so every item gets the same layout.
     */
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_navigation_item_column3);
    }
}

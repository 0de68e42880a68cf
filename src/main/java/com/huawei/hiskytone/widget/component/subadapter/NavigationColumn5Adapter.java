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
        // The pages use 2 rows of 5 columns, with no edge spacing. Outside ring screens, both
        // values use the 8dp margin instead of the padding dimensions.
        super(2, 5);
        setEdgeSpacing(0);
        if (RingScreenUtils.getInstance().isRingScreen2()) {
            setPageCapacity(RingScreenUtils.getInstance().getBigPadding2());
            setPageSpacing(RingScreenUtils.getInstance().getBigPadding2());
        } else {
            setPageCapacity(ResUtils.getDimensionPixelSize2(R.dimen.h_margin_8_dp));
            setPageSpacing(ResUtils.getDimensionPixelSize2(R.dimen.h_margin_8_dp));
        }
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_navigation_item_column5);
    }
}

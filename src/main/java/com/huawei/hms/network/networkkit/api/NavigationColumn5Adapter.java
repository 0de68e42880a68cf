/*
 * Navigation item adapter with column configuration passed to the NavigationColumnAdapter
 * superclass. It inflates the column5 item layout for each item.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.ViewGroup;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

/**
 * Column 5.
 *
 */
public class NavigationColumn5Adapter extends com.huawei.hiskytone.widget.component.subadapter.NavigationColumnAdapter {
    public NavigationColumn5Adapter() {
        // The second argument is 3 instead of 5 when FontScaleHelper.isHuge1 returns true for the
        // application context. It is checked once, at construction, so later font changes need a
        // new adapter.
        super(2,
                FontScaleHelper.isHuge1(ApplicationContextHolder.getContext()) ? 3 : 5);
        // Zero horizontal spacing between items.
        setHorizontalSpacing(0);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return BaseViewHolder.create(viewGroup, R.layout.component_navigation_item_column5);
    }
}

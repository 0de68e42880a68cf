/*
 * Sets up the navigation column adapter with fixed constructor arguments and inflates each grid
 * item from the column4 layout. It also logs at error level each time an item holder is created.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.ViewGroup;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.subadapter.NavigationColumnAdapter;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;

public class NavigationColumn4Adapter extends NavigationColumnAdapter {
    public NavigationColumn4Adapter() {
        // The second argument drops from 4 to 3 when the application context's font scale reaches
        // HUGE1. The check runs once, at construction.
        super(2, FontScaleHelper.isHuge1(ApplicationContextHolder.getContext()) ? 3 : 4);
        setHorizontalSpacing(0);
    }

    @Override // com.huawei.hiskytone.widget.component.subadapter.NavigationColumnAdapter
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        Logger.error("NavigationColumn4Adapter", "onCreateGridViewHolder ");
        return BaseViewHolder.create(viewGroup, R.layout.component_navigation_item_column4);
    }
}

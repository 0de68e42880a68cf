/*
 * NavigationColumnAdapter built with constructor arguments 2 and 3 and item offset 0; every item,
 * whatever its view type, is inflated from the component_navigation_item_column3 layout.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.ViewGroup;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.subadapter.NavigationColumnAdapter;

public class NavigationItemColumn3Adapter extends NavigationColumnAdapter {
    public NavigationItemColumn3Adapter() {
        super(2, 3);
        setItemOffset(0);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return BaseViewHolder.create(viewGroup, R.layout.component_navigation_item_column3);
    }
}

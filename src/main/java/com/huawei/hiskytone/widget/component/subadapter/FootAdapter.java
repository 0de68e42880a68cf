/*
 * Shows the footer at the bottom of the recommendation page. resolveData passes the block through
 * unchanged. onCreateViewHolder inflates the recommend footer layout, and onBindViewHolder hides
 * that layout's bottom_view child on each bind.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 推荐页底部信息。
 */
public class FootAdapter extends SingleBlockAdapter<Block, Block, ComponentBehaviorList> {
    private static final String FOOT_TAG = "FootAdapter";

    @Override
    protected Block resolveData(@NonNull Block data) {
        // Nothing is extracted; the whole block is the bound data.
        return data;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(FOOT_TAG, "onBindViewHolder.holder is null");
            return;
        }
        Logger2.debug(FOOT_TAG, "add no more data is: ");
        // The bound data is not read here; binding only hides bottom_view and then leaves the rest
        // of the layout as inflated.
        View bottonView = holder.getView2(R.id.bottom_view, View.class);
        ViewUtils2.setVisibilityValue(bottonView, View.GONE);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_foot_view_layout_recommend);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        // Stacks the footer as one full-width row.
        com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        return layoutHelper;
    }
}

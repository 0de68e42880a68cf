/*
 * Binds one block to a single bottom text link. The block's title becomes the link text. Its
 * single behavior and its behavior list are wrapped into a ComponentBehaviorList, which the holder
 * attaches as the click action. A linear layout helper lays it out, and the block is passed
 * through unchanged.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 底部文字链接
 */
public class BottomTextLinkAdapter extends SingleBlockAdapter<Block, Block, ComponentBehaviorList> {

    private static final String logTag = "BottomTextLinkAdapter";

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            Logger2.error(logTag, "onBindViewHolder.holder is null");
            return;
        }
        TextView textView = viewHolder.getView2(R.id.component_bottom_tv, TextView.class);
        // The block comes from the base adapter's getTitle(), not from position. When it is null
        // the link is hidden with GONE, so no stale text or click target from an earlier bind
        // stays on screen.
        Block block = getTitle();
        if (block == null) {
            ViewUtils2.setVisibilityValue(textView, View.GONE);
            Logger2.error(logTag, "onBindViewHolder block is null");
            return;
        }

        // Made visible again on every successful bind, because a recycled holder may have been set
        // to GONE by the null-block branch above.
        ViewUtils2.setVisibilityValue(textView, View.VISIBLE);
        ViewUtils2.setTextSequence(textView, block.getTitle());
        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        behaviorList.setBlockBehavior(block.getBehavior());
        behaviorList.setBehaviorList(block.getBehaviors());
        viewHolder.setOnClickListener(R.id.component_bottom_tv, getCurrentFragment(),
                behaviorList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return BaseViewHolder.create(viewGroup, R.layout.component_bottom_text_link);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    protected Block resolveData(@NonNull Block block) {
        return block;
    }
}

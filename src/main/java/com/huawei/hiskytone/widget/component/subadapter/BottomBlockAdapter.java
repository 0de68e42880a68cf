/*
 * Turns the bottom part of a Block into a single text row. resolveData keeps the BlockBottom only
 * when it has a non-empty name. onBindViewHolder shows that name, sets its alignment and attaches
 * a click listener carrying the bottom's behaviors. When there is no usable bottom, the text view
 * is hidden instead, and the row sits in a one-column linear layout.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBottom;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * Bottom模板的Adapter
 *
 */
public class BottomBlockAdapter extends SingleBlockAdapter<Block, BlockBottom, ComponentBehaviorList> {
    private static final String TAG = "BottomAdapter";

    @Override
    protected BlockBottom resolveData(@NonNull Block block) {
        // Returns null both when the block has no bottom and when the bottom's name is empty, so a
        // nameless bottom is treated like a missing one.
        BlockBottom blockBottom = block.getBottom();
        if (blockBottom != null && TextUtils.isEmpty(blockBottom.getName())) {
            Logger2.error(TAG, "data blockBottom.getName is null");
            return null;
        }

        return block.getBottom();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }

        TextView bottomTextView = holder.getView2(R.id.component_bottom_tv, TextView.class);
        // A null here covers both null cases from resolveData, and GONE is used so the hidden row
        // takes up no space.
        BlockBottom blockBottom = getTitle();
        if (blockBottom == null) {
            ViewUtils2.setVisibilityValue(bottomTextView, View.GONE);
            Logger2.error(TAG, "onBindViewHolder blockBottom is null");
            return;
        }

        ViewUtils2.setVisibilityValue(bottomTextView, View.VISIBLE);
        ViewUtils2.setTextSequence(bottomTextView, blockBottom.getName());
        // 对齐方式为2时居中显示
        if (blockBottom.getAlign() == 2) {
            bottomTextView.setGravity(Gravity.CENTER);
        } else {
            bottomTextView.setGravity(Gravity.START);
        }

        // The bottom's behavior list and its single behavior are packed together, so the click
        // handler receives both in one object.
        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        behaviorList.setBehaviorList(blockBottom.getBehaviors());
        behaviorList.setBlockBehavior(blockBottom.getBehavior());
        holder.setOnClickListener(R.id.component_bottom_tv, getCurrentFragment(), behaviorList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_bottom_item);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}

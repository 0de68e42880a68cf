/*
 * Renders a block's bottom hint text as one linear row. convertData turns a Block into its
 * BlockBottom and drops a bottom whose name is empty. bindBottomView casts the adapter's getData()
 * to BlockBottom, shows or hides the text view, sets its text and alignment, and wires clicks to
 * the bottom's behaviors. onCreateViewHolder and onBindViewHolder only forward to
 * createBottomViewHolder and bindBottomView.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.interfaces.message.BlockBottom;
import com.huawei.android.vsim.interfaces.message.ComponentBehaviors;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.component.base.BaseAdapter;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 各区域底部提示文本适配器
 */
public class BottomAdapter extends BaseAdapter {
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The unchecked cast holds because onCreateViewHolder always yields a BaseViewHolder
        // through createBottomViewHolder.
        bindBottomView((BaseViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createBottomViewHolder(viewGroup, viewType);
    }

    @Override
    public Object convertData(@NonNull final Object data) {
        return extractBottom((Block) data);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // A LinearLayoutHelper lays this section out as a plain linear list.
        return new LinearLayoutHelper();
    }

    /**
     * 创建包含 底部提示文本区域 的 ViewHolder
     *
     * @param viewGroup 容器
     * @param viewType  创建此ViewHolder的类型
     * @return 返回Item排版视图
     */
    public BaseViewHolder createBottomViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every holder inflates the same layout.
        return BaseViewHolder.create(viewGroup, R.layout.component_bottom_item);
    }

    /**
     * 绑定包含 底部提示文本区域 的 ViewHolder
     *
     * @param holder  ViewHolder
     * @param viewPos ViewHolder 的 viewPosition
     */
    public void bindBottomView(BaseViewHolder holder, int viewPos) {
        // 如果 holder 为空，log
        if (null == holder) {
            Logger.error("BottomAdapter", "onBindViewHolder.holder is null");
            return;
        }
        // 获取 控件 对象
        TextView textViewBottom = holder.findView(R.id.component_bottom_tv, TextView.class);
        // 获取 底部提示文本 数据对象
        BlockBottom blockBottom = (BlockBottom) getData();
        // 如果 底部提示文本 数据对象为空，隐藏 控件 并 log
        if (null == blockBottom) {
            // A null bottom hides the view so that no stale text from a recycled holder stays on
            // screen. The else branch has to restore visibility for the same reason.
            ViewUtils.setViewVisibility(textViewBottom, View.GONE);
            Logger.error("BottomAdapter", "onBindViewHolder blockBottom is null");
            return;
        } else {
            ViewUtils.setViewVisibility(textViewBottom, View.VISIBLE);
        }

        ViewUtils.setTextValue(textViewBottom, blockBottom.getName());
        // An align value of 2 centers the text; any other value, including 0 or an unknown code,
        // falls back to START.
        if (2 == blockBottom.getAlign()) {
            textViewBottom.setGravity(Gravity.CENTER);
        } else {
            textViewBottom.setGravity(Gravity.START);
        }

        // 点击事件使用区域bottom底部的 Behavior 行为字段
        ComponentBehaviors componentBehaviors = new ComponentBehaviors();
        componentBehaviors.setBehaviorList(blockBottom.getBehaviors());
        componentBehaviors.setBlockBehavior(blockBottom.getBehavior());
        holder.setOnClickListener(R.id.component_bottom_tv, getCallback(), componentBehaviors);
    }

    protected BlockBottom extractBottom(@NonNull final Block block) {
        BlockBottom blockBottom = block.getBottom();
        // Yields null only when a bottom exists with an empty or null name. A missing bottom is
        // returned as is, which is also null, so both cases give null.
        if (blockBottom == null || !TextUtils.isEmpty(blockBottom.getName())) {
            return block.getBottom();
        } else {
            Logger.error("BottomAdapter", "data blockBottom.getName is null");
            return null;
        }
    }

}

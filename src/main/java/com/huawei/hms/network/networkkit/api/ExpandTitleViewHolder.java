/*
 * Holds the title row of an expandable RecyclerView item. It finds the title layout by id in the
 * item view and sets it to full parent width and content height.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.widget.recyclerviewextend.R;

/**
 * 展开式组件的标题ViewHolder
 */
public class ExpandTitleViewHolder extends RecyclerView.ViewHolder {
    /**
     * 标题布局
     */
    public LinearLayout titleLayout;

    /**
     * 构造方法
     *
     * @param itemView 条目视图
     */
    public ExpandTitleViewHolder(@NonNull final View itemView) {
        super(itemView);
        // If the item view has no view with this id, findViewById returns null and the
        // setLayoutParams call below throws NullPointerException.
        titleLayout = itemView.findViewById(R.id.expandview_title_layout);
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(layoutParams);
    }
}

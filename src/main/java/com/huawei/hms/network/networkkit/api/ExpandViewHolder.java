/*
 * Holds the row view of an expandable list and finds its content container once, when the holder
 * is built.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.widget.recyclerviewextend.R;

/**
 * 列表 ViewHolder
 */
public class ExpandViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout contentLayout;

    /**
     * ExpandViewHolder 构造器
     *
     * @param itemView 列表项所在的 View
     */
    public ExpandViewHolder(@NonNull View itemView) {
        super(itemView);
        // The cast expects the expandview_content_layout view to be a LinearLayout. If the row has
        // no view with that id, the field is left null.
        contentLayout = (LinearLayout) itemView.findViewById(R.id.expandview_content_layout);
    }
}

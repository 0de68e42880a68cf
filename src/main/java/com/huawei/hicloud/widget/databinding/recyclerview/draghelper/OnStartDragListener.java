/*
 * Callback that asks for a drag to begin on the given view holder.
 */
package com.huawei.hicloud.widget.databinding.recyclerview.draghelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener
 *
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

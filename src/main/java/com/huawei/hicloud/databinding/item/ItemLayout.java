/*
 * Strategy for supplying a RecyclerView layout manager built from a given context; the grid
 * layouts here implement it.
 */
package com.huawei.hicloud.databinding.item;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 为列表提供{@link RecyclerView.LayoutManager}
 */
public interface ItemLayout {
    RecyclerView.LayoutManager getLayout(Context context);
}

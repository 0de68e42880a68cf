package com.huawei.skytone.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter of a page's component list (the travel page keeps one for its component
 * blocks).
 *
 * @param <VH> view holder type
 */
public abstract class ComponentRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}

/*
 * Stand-in for the alibaba vlayout class InnerRecycledViewPool (see LayoutHelper's note): a
 * RecyclerView pool wrapping another.
 */
package com.alibaba.android.vlayout.extend;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike vlayout's class, this one forwards only get and put to the wrapped pool, not clear or
 * setMaxRecycledViews.
 */
public class InnerRecycledViewPool extends RecyclerView.RecycledViewPool {
    private final RecyclerView.RecycledViewPool mInnerPool;

    public InnerRecycledViewPool(RecyclerView.RecycledViewPool pool) {
        this.mInnerPool = pool;
    }

    public InnerRecycledViewPool() {
        this(new RecyclerView.RecycledViewPool());
    }

    @Override
    public RecyclerView.ViewHolder getRecycledView(int viewType) {
        return mInnerPool.getRecycledView(viewType);
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        mInnerPool.putRecycledView(scrap);
    }
}

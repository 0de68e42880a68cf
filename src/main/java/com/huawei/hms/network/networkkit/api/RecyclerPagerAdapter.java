/*
 * Lets a ViewPager page through views built by a RecyclerView.Adapter while reusing ViewHolders
 * through a recycled pool. instantiateItem asks the subclass for the item type, takes a holder of
 * that type from the pool or has the adapter create one, binds it with bindItem and adds its
 * itemView to the container. The holder itself is returned as the page's key object. destroyItem
 * removes the itemView and puts the holder back in the pool, and isViewFromObject matches a page
 * view to its holder by identity. Subclasses supply getCount, getItemType and bindItem, and the
 * wrapped adapter is used here only to create holders.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A PagerAdapter that can reuse views in a RecyclerView pool.
 */
public abstract class RecyclerPagerAdapter<VH extends RecyclerView.ViewHolder> extends PagerAdapter {
    /**
     * Shared pool for holders across pages, keyed by item type.
     */
    private com.alibaba.android.vlayout.extend.InnerRecycledViewPool recycledViewPool;
    private RecyclerView.Adapter<VH> adapter;

    /**
     * init adapter and recyclerViewPool
     */
    public RecyclerPagerAdapter(RecyclerView.Adapter<VH> adapter, RecyclerView.RecycledViewPool recycledViewPool) {
        this.adapter = adapter;
        // A pool that is already the vlayout inner type is used as is; any other pool is passed to
        // a new InnerRecycledViewPool.
        if (recycledViewPool instanceof com.alibaba.android.vlayout.extend.InnerRecycledViewPool) {
            this.recycledViewPool = (com.alibaba.android.vlayout.extend.InnerRecycledViewPool) recycledViewPool;
        } else {
            this.recycledViewPool = new com.alibaba.android.vlayout.extend.InnerRecycledViewPool(recycledViewPool);
        }
    }

    @Override
    public abstract int getCount();

    public abstract int getItemType(int position);

    public abstract void bindItem(VH holder, int position);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object renderItem) {
        // Objects that are not ViewHolders are ignored, which matches instantiateItem because it
        // only ever returns holders.
        if (renderItem instanceof RecyclerView.ViewHolder) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) renderItem;
            container.removeView(holder.itemView);
            recycledViewPool.putRecycledView(holder);
        }
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int getItemType = getItemType(position);
        // The pool is checked by type first, so a page can reuse a holder released by destroyItem
        // for another page of the same type.
        RecyclerView.ViewHolder holder = recycledViewPool.getRecycledView(getItemType);
        // An empty pool for this type yields null, and only then is a new holder created.
        if (holder == null) {
            holder = adapter.createViewHolder(container, getItemType);
        }
        // The cast to VH is unchecked and relies on holders of this type in the pool being VH
        // instances.
        bindItem((VH) holder, position);
        container.addView(holder.itemView, new ViewPager.LayoutParams());
        return holder;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The reference comparison ties each page view to the exact holder that instantiateItem
        // returned for it.
        return object instanceof RecyclerView.ViewHolder && ((RecyclerView.ViewHolder) object).itemView == view;
    }
}

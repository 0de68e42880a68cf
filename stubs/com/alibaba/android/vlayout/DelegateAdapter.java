/*
 * Stand-in for the alibaba vlayout class DelegateAdapter. The served vlayout artifacts are built on the old
 * support RecyclerView (android.support.v7), which this androidx app can not take; this plain
 * stand-in lays every sub-adapter out one after another in a LinearLayoutManager.
 */
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One RecyclerView adapter made of sub-adapters, their items one after another.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final SparseArray<Adapter> mTypeOwner = new SparseArray<>();
    private final VirtualLayoutManager mLayoutManager;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    /**
     * The library uses hasConsistItemType to let sub-adapters share view types; this stub ignores
     * it and always packs the adapter index into the high bits of the type.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.mLayoutManager = layoutManager;
    }

    /**
     * The library also hands each sub-adapter's onCreateLayoutHelper result to the layout manager
     * and observes each sub-adapter's changes; this stub does neither, so a sub-adapter's own
     * notify calls do not reach the RecyclerView.
     */
    public void setAdapters(List<Adapter> adapters) {
        mAdapters.clear();
        if (adapters != null) {
            mAdapters.addAll(adapters);
        }
        notifyDataSetChanged();
    }

    public void addAdapters(List<Adapter> adapters) {
        addAdapters(mAdapters.size(), adapters);
    }

    public void addAdapters(int position, List<Adapter> adapters) {
        if (adapters == null) {
            return;
        }
        mAdapters.addAll(Math.max(0, Math.min(position, mAdapters.size())), adapters);
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        addAdapter(mAdapters.size(), adapter);
    }

    public void addAdapter(int position, Adapter adapter) {
        if (adapter == null) {
            return;
        }
        addAdapters(position, Collections.singletonList(adapter));
    }

    public void removeAdapter(Adapter adapter) {
        if (mAdapters.remove(adapter)) {
            notifyDataSetChanged();
        }
    }

    public void removeAdapter(int index) {
        if (index >= 0 && index < mAdapters.size()) {
            mAdapters.remove(index);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mAdapters.clear();
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return mAdapters.size();
    }

    public Adapter findAdapterByIndex(int index) {
        return index >= 0 && index < mAdapters.size() ? mAdapters.get(index) : null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter a : mAdapters) {
            count += a.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            Adapter a = mAdapters.get(i);
            int n = a.getItemCount();
            if (position < offset + n) {
                int type = (i << 16) | (a.getItemViewType(position - offset) & 0xffff);
                mTypeOwner.put(type, a);
                return type;
            }
            offset += n;
        }
        return -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Adapter a = mTypeOwner.get(viewType);
        return a.onCreateViewHolder(parent, viewType & 0xffff);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int offset = 0;
        for (Adapter a : mAdapters) {
            int n = a.getItemCount();
            if (position < offset + n) {
                a.onBindViewHolder(holder, position - offset);
                a.onBindViewHolderWithOffset(holder, position - offset, position);
                return;
            }
            offset += n;
        }
    }

    /** A sub-adapter of a single fixed view. */
    public static Adapter<RecyclerView.ViewHolder> simpleAdapter(final View view) {
        return new Adapter<RecyclerView.ViewHolder>() {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
    }

    /**
     * A sub-adapter with its own layout helper.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }
}

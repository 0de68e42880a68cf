package com.huawei.hms.network.networkkit.api;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;

/**
 * The type Clickable view holder.
 */
public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
    View.OnLongClickListener {
    /**
     * Caches each findViewById result by resource id. A missing id stores null, so that id is
     * looked up again on every call.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    /**
     * Instantiates a new Clickable view holder.
     *
     * @param itemView the item view
     */
    public ClickableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets the item click listener.
     *
     * @param listener the listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        itemView.setOnClickListener(this);
    }

    /**
     * Sets the item long click listener.
     *
     * @param listener the listener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
        itemView.setOnLongClickListener(this);
    }


    /**
     * Find view cached
     *
     * @param resId The res id of view
     * @param <T> The view type
     * @return The view
     */
    public <T extends View> T findViewCached(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            viewCache.put(resId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails at the caller's assignment.
        return (T) view;
    }

    @Override
    public void onClick(View v) {
        // Clicks that NoDoubleClickUtil reports as repeats are dropped before reaching the
        // listener.
        if (NoDoubleClickUtil.isDoubleClick(v)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onItemClick(this, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(this, getLayoutPosition());
            return true;
        }
        // Without a listener the long click is left unconsumed.
        return false;
    }


    /**
     * The interface On item click listener.
     */
    public interface OnItemClickListener {
        void onItemClick(ClickableViewHolder holder, int position);
    }


    /**
     * The interface On item long click listener.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(ClickableViewHolder holder, int position);
    }

}

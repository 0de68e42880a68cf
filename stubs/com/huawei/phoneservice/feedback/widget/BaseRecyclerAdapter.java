/*
 * Stand-in for BaseRecyclerAdapter of the feedback SDK (com.huawei.phoneservice.feedback.widget),
 * outside code that no Maven registry serves: only the members its subclasses call. A list adapter
 * over a list of items, rows held by BaseViewHolder.
 */
package com.huawei.phoneservice.feedback.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.network.networkkit.api.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<T> data = new ArrayList<>();

    /**
     * Told when a media row (picture or video) is tapped, with its views and what it shows.
     */
    public interface OnMediaItemClickListener {
        void onMediaItemClick(int pos, ImageView imageView, RelativeLayout deleteLayout, RelativeLayout relativeLayout,
            ImageView btnVideo, String path, String attachId, long duration, boolean isClickImage);
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

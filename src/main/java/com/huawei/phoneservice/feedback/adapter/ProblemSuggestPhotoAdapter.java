/*
 * Backs a grid of photos chosen for a feedback report, with an extra "add" slot at the end until
 * the SdkProblemManager file limit is reached. setItems replaces the list and refreshes; getView
 * shows either the add button or a loaded thumbnail with a delete control. Taps are routed through
 * ItemClickListener by view id to the PhotoActionListener as photo, add or delete actions carrying
 * the slot's position.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo choose list adapter
 */
public class ProblemSuggestPhotoAdapter extends BaseAdapter {
    private Context context;

    /**
     * Never null: it starts empty, and setItems replaces null with an empty list.
     */
    private List<MediaItem> items = new ArrayList<>();

    private PhotoActionListener listener;

    public ProblemSuggestPhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Below the limit there is one slot more than the items, for the add button; at or above
        // it the count is capped at the limit. Example with a limit of 4: 2 items give 3 slots, 4
        // items give 4 slots and no add slot.
        return items.size() >= SdkProblemManager.getMaxFileCount() ? SdkProblemManager.getMaxFileCount() : items.size() + 1;
    }

    @Override
    public MediaItem getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference and triggers a full refresh.
     */
    public void setItems(List<MediaItem> items) {
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        PhotoViewHolder holder;
        if (view == null) {
            holder = new PhotoViewHolder();
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feedback_sdk_problem_item_image, parent, false);
            holder.imageView = view.findViewById(R.id.feedback_sdk_iv_pic);
            holder.deleteView = view.findViewById(R.id.feedback_sdk_iv_del);
            holder.addView = view.findViewById(R.id.feedback_sdk_iv_add);
            view.setTag(holder);
        } else {
            holder = (PhotoViewHolder) view.getTag();
        }

        // The last slot becomes the add button only while items are below the limit; at the limit
        // the last slot is an ordinary photo.
        if (position == getCount() - 1 && (items.size() < SdkProblemManager.getMaxFileCount())) {
            holder.imageView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
            holder.addView.setOnClickListener(new ItemClickListener(position));
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
            // One listener serves both the image and the delete icon; onClick tells them apart by
            // view id.
            ItemClickListener clickListener = new ItemClickListener(position);
            holder.deleteView.setOnClickListener(clickListener);
            holder.imageView.setOnClickListener(clickListener);
            final MediaItem item = getItem(position);
            if (context != null) {
                if (item != null && item.getFilePath() != null && holder.imageView != null) {
                    // Loads the thumbnail through the application context so the request is not
                    // tied to the lifetime of the screen's context.
                    com.bumptech.glide.Glide.with(context.getApplicationContext())
                            .load(item.getFilePath()).into(holder.imageView);
                }
            }
        }
        return view;
    }

    /**
     * Captures the slot position at bind time and maps the tapped view's id to the matching
     * PhotoActionListener call.
     */
    class ItemClickListener implements View.OnClickListener {
        private int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps repeated too quickly on the same view are dropped, so one tap cannot add or
            // delete twice.
            if (NoDoubleClickUtil.isDoubleClick(v)) {
                return;
            }

            if (listener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.feedback_sdk_iv_pic) {
                listener.onPhotoClick(position);
            } else if (id == R.id.feedback_sdk_iv_add) {
                listener.onAddClick();
            } else if (id == R.id.feedback_sdk_iv_del) {
                listener.onDeleteClick(position);
            }
        }
    };

    static class PhotoViewHolder {
        ImageView imageView;

        ImageView deleteView;

        ImageView addView;
    }

    /**
     * The add action carries no position because the add slot always follows the last photo.
     */
    public interface PhotoActionListener {

        void onPhotoClick(int position);

        void onAddClick();

        void onDeleteClick(int position);
    }

}

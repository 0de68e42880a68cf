/*
 * Shows the picker's MediaItem list as a grid. onCreateViewHolder builds each cell in code: a
 * center-cropped ImageView with a CheckBox in the top-end corner. onBindViewHolder loads the
 * thumbnail with Glide and mirrors the item's selected and enabled state. Holder forwards clicks
 * on either child to the OnItemClickListener with the adapter position. The adapter only reads
 * item state; the listener changes it, and refreshAll then redraws every cell.
 */
package com.huawei.hms.network.networkkit.api;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.media.impl.adapter.MediaItemListener;

import java.io.File;
import java.util.List;

/**
 * The media picker's grid: a square thumbnail per item with a check box (the check area tells the
 * screen to toggle the item, the picture to preview it); disabled items are dimmed.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {
    private final List<MediaItem> items;

    private MediaItemListener.OnItemClickListener listener;

    /**
     * Keeps the caller's list object itself, so changes the screen makes to that list appear after
     * refreshAll or another notify call.
     */
    public MediaAdapter(List<MediaItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(MediaItemListener.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        // Cell height is the parent width divided by the span count, and cell width fills its
        // column, which gives square cells; for example, a 1080-pixel grid with 4 spans gives
        // 270-pixel cells. Math.max keeps a span count of 0 from dividing by zero.
        int width = parent.getWidth() / Math.max(1, spanCount(parent));
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        CheckBox check = new CheckBox(parent.getContext());
        // Both children report through the same listener, so this fixed id is what lets a receiver
        // tell a check-box click from a picture click.
        check.setId(R.id.ll_check_host);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END);
        cell.addView(check, checkParams);
        return new Holder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MediaItem item = items.get(position);
        MediaFile media = item.getMedia();
        // A content Uri string takes precedence over the path when set; otherwise the path is
        // loaded as a File.
        Object source = media.getUri() != null ? Uri.parse(media.getUri()) : new File(media.getPath());
        Glide.with(holder.image).load(source).into(holder.image);
        // The checked state is set again on every bind because holders are recycled; without this,
        // a reused cell would keep the previous item's tick.
        holder.check.setChecked(item.isSelected());
        // Disabled items are only dimmed to 40% opacity, and their click listeners stay attached,
        // so the listener must decide what a click on them does.
        holder.itemView.setAlpha(item.isEnabled() ? 1f : 0.4f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reads the span count from a GridLayoutManager on the parent RecyclerView; any other parent
     * or layout manager counts as one column.
     */
    private static int spanCount(ViewGroup parent) {
        RecyclerView.LayoutManager manager = parent instanceof RecyclerView
            ? ((RecyclerView) parent).getLayoutManager() : null;
        return manager instanceof androidx.recyclerview.widget.GridLayoutManager
            ? ((androidx.recyclerview.widget.GridLayoutManager) manager).getSpanCount() : 1;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;

        final CheckBox check;

        Holder(View cell, ImageView image, CheckBox check) {
            super(cell);
            this.image = image;
            this.check = check;
            image.setOnClickListener(this);
            check.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Ignores clicks when no listener is set or when the holder is no longer bound to a
            // position. The position is read at click time, so it stays correct after items are
            // inserted or removed.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}

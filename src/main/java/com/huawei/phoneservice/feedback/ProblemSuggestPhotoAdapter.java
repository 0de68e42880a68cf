/*
 * Shows the feedback form's chosen photos in a RecyclerView and, while there are fewer than
 * SdkProblemManager.getMaxFileCount(), adds one extra add cell at the end. getItemCount decides
 * how many cells exist. bindItem uses the same count and limit to tell the add cell from photo
 * cells. Each PhotoViewHolder sends taps on its three icons to the single PhotoActionListener set
 * on the adapter, and setPhotos replaces the backing list and rebinds every cell.
 */
package com.huawei.phoneservice.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.photolibrary.internal.entity.MediaItem;
import com.huawei.phoneservice.feedback.utils.SdkProblemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈图片列表Adapter，未达到最大数量时末尾显示添加按钮
 */
public class ProblemSuggestPhotoAdapter extends RecyclerView.Adapter {
    /**
     * Never null, because setPhotos turns a null argument into a new empty list. A non-null list
     * passed in is kept by reference, not copied.
     */
    private List<MediaItem> photoList = new ArrayList<>();
    private PhotoActionListener listener;

    @Override
    public int getItemCount() {
        // With a limit of 3, two photos give 3 cells (two photos plus the add cell). Three or more
        // photos give exactly 3 cells and no add cell, so photos past the limit are not shown.
        return photoList.size() >= SdkProblemManager.getMaxFileCount() ? SdkProblemManager.getMaxFileCount() : 1 + photoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PhotoViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    private Context context;

    public ProblemSuggestPhotoAdapter(Context context) {
        this.context = context;
    }

    public void bindItem(@NonNull PhotoViewHolder holder, int position) {
        // The add cell is the last position only while the count is under the limit. At the limit
        // the last position holds a real photo, so without the size check that photo would be
        // hidden.
        if (position == getItemCount() - 1 && photoList.size() < SdkProblemManager.getMaxFileCount()) {
            holder.picImage.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.GONE);
        } else {
            holder.picImage.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(photoList.get(position).getUri()).into(holder.picImage);
        }
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    public PhotoViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedback_sdk_problem_item_image, parent, false));
    }

    public void setPhotos(List<MediaItem> photos) {
        this.photoList = photos;
        if (null == photos) {
            photoList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView deleteIcon;
        ImageView picImage;
        ImageView addIcon;

        PhotoViewHolder(View itemView) {
            super(itemView);
            deleteIcon = itemView.findViewById(R.id.feedback_sdk_iv_del);
            picImage = itemView.findViewById(R.id.feedback_sdk_iv_pic);
            addIcon = itemView.findViewById(R.id.feedback_sdk_iv_add);

            deleteIcon.setOnClickListener(this);
            picImage.setOnClickListener(this);
            addIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps that NoDoubleClickUtil flags as repeats are dropped before they reach the
            // listener. If no listener is set, every tap is ignored.
            if (NoDoubleClickUtil.isDoubleClick(view)) {
                return;
            }
            if (listener != null) {
                int id = view.getId();
                if (id == R.id.feedback_sdk_iv_pic) {
                    // getLayoutPosition gives the cell's current index on screen. For photo cells
                    // this is also its index in photoList, because bindItem reads photoList by
                    // position.
                    listener.onPicClick(getLayoutPosition());
                } else if (id == R.id.feedback_sdk_iv_add) {
                    listener.onAddClick();
                } else if (id == R.id.feedback_sdk_iv_del) {
                    listener.onDeleteClick(getLayoutPosition());
                }
            }

        }
    }

    public interface PhotoActionListener {
        void onPicClick(int pos);

        void onAddClick();

        void onDeleteClick(int pos);

    }
}

/*
 * Feeds a RecyclerView with views built elsewhere: an optional title view at position 0 followed
 * by one row per view in the content map. setTitleView and addContentViews only store the views;
 * onCreateViewHolder inflates wrapper layouts, and onBindViewHolder moves the stored view for that
 * position into the holder's container. Item count, view type and the index into the content map
 * all shift by one when a title is set. Neither setter notifies the RecyclerView, so callers must
 * trigger a refresh after changing views.
 */
package com.huawei.skytone.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.smartwidget.R;
import com.huawei.skytone.widget.viewholder.ContentViewHolder;
import com.huawei.skytone.widget.viewholder.TitleViewHolder;

public class EmuiExpandViewAdapter extends RecyclerView.Adapter {
    private static final String TAG = "EmuiExpandViewAdapter";

    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_CONTENT = 1;

    /**
     * Looked up by position, so keys should run from 0 to size minus 1; a missing key leaves that
     * row empty.
     */
    private SparseArrayCompat<View> contentViews = new SparseArrayCompat<>();
    private View titleView;
    private Context context;

    public EmuiExpandViewAdapter(Context context) {
        this.context = context;
    }

    public void addContentViews(SparseArrayCompat<View> views) {
        // Clearing first makes each call replace the previous set instead of merging into it.
        contentViews.clear();
        contentViews.putAll(views);
        Logger.buildHeader(TAG, "addContentViews, size: " + contentViews.size());
    }

    public void setTitleView(View view) {
        titleView = view;
    }

    @Override
    public int getItemViewType(int position) {
        return (titleView != null && position == 0) ? VIEW_TYPE_TITLE : VIEW_TYPE_CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        Logger.buildHeader(TAG, "onCreateViewHolder, viewType: " + type);
        if (type == VIEW_TYPE_TITLE) {
            // Inflating with a null parent drops the layout root's params, which is why the
            // content branch sets match-parent width and wrap-content height itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.expand_title_layout, null);
            return new TitleViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.expand_content_layout, null);
            if (itemView != null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ContentViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Logger.buildHeader(TAG, "onBindViewHolder type: " + position);
        if (getItemViewType(position) == VIEW_TYPE_TITLE) {
            Logger.buildHeader(TAG, "addTitleLayout: ");
            TitleViewHolder titleViewHolder = ClassCastUtils.cast(viewHolder, TitleViewHolder.class);
            if (titleViewHolder == null) {
                Logger.info(TAG, (Object) "onBindViewHolder titleViewHolder is null");
                return;
            }
            // Holders are recycled, so the container may still hold a view from an earlier bind.
            titleViewHolder.titleContainer.removeAllViews();
            // A view can have only one parent and addView throws if it already has one, so the
            // shared title view is detached from wherever it was last shown.
            ViewParent titleParent = titleView.getParent();
            if (titleParent != null) {
                ((ViewGroup) titleParent).removeView(titleView);
            }
            titleViewHolder.titleContainer.addView(titleView);
        } else {
            // 没有任何内容时，就不显示
            if (contentViews.size() == 0) {
                return;
            }
            ContentViewHolder contentViewHolder = ClassCastUtils.cast(viewHolder, ContentViewHolder.class);
            contentViewHolder.contentContainer.removeAllViews();
            // With a title, position 3 reads content key 2; without one it reads key 3.
            View itemView = hasTitleView() ? contentViews.get(position - 1) : contentViews.get(position);
            // NPE check
            if (itemView == null) {
                Logger.error(TAG, "childView is null, So don't add.");
                return;
            }
            // 先从原父布局移除内容区View
            ViewParent viewParent = itemView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(itemView);
            }
            contentViewHolder.contentContainer.addView(itemView);
            Logger.buildHeader(TAG, "onBindViewHolder, addView");
        }
    }

    @Override
    public int getItemCount() {
        return hasTitleView() ? contentViews.size() + 1 : contentViews.size();
    }

    private boolean hasTitleView() {
        return this.titleView != null;
    }
}

/*
 * Adapter that shows an optional title view and then content views. The views come from the owner
 * and are hosted inside inflated containers. With a title, position 0 is the title and position p
 * shows the content view at key p - 1; without one, position p shows key p. Binding removes each
 * view from its current parent before adding it to the holder, so a view moves to whichever holder
 * binds it. The owner replaces the content with setContentViews and must call notifyDataSetChanged
 * itself.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ExpandTitleViewHolder;
import com.huawei.hms.network.networkkit.api.ExpandViewHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.recyclerviewextend.R;

public class EmuiExpandViewAdapter extends RecyclerView.Adapter {
    private static final String TAG = "EmuiExpandViewAdapter";
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    /**
     * Looked up by position, so keys are expected to run from 0 with no gaps; a missing key gives
     * null and that row stays empty.
     */
    private final SparseArrayCompat<View> contentViews = new SparseArrayCompat<>();
    private final Context context;
    private View titleView;

    public EmuiExpandViewAdapter(Context content) {
        this.context = content;
    }

    private boolean hasTitle() {
        return titleView != null;
    }

    /**
     * Example: three content views plus a title give four items.
     */
    @Override
    public int getItemCount() {
        if (!hasTitle()) {
            return contentViews.size();
        }
        return contentViews.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (titleView == null || position != 0) {
            return TYPE_CONTENT;
        }
        return TYPE_TITLE;
    }

    public void setContentViews(SparseArrayCompat<View> views) {
        contentViews.clear();
        contentViews.putAll(views);
        Logger2.debug(TAG, "addContentViews, size: " + contentViews.size());
    }

    public void setTitleView(View view) {
        this.titleView = view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Logger2.debug(TAG, "onBindViewHolder type: " + position);
        if (getItemViewType(position) == TYPE_TITLE) {
            Logger2.debug(TAG, "addTitleLayout: ");
            ExpandTitleViewHolder titleViewHolder;
            titleViewHolder = ClassCastUtils.cast(holder, ExpandTitleViewHolder.class);
            if (titleViewHolder == null) {
                Logger2.info(TAG, "onBindViewHolder titleViewHolder is null");
                return;
            }
            // Cleared first so that a recycled holder does not keep the view it showed before.
            titleViewHolder.titleLayout.removeAllViews();
            // A View can have only one parent, and addView throws IllegalStateException if it
            // still has one, so the view is detached first.
            ViewParent titleParent = titleView.getParent();
            if (titleParent != null) {
                ((ViewGroup) titleParent).removeView(titleView);
            }
            titleViewHolder.titleLayout.addView(titleView);
        } else {
            if (contentViews.size() == 0) {
                return;
            }
            ExpandViewHolder contentViewHolder;
            contentViewHolder = ClassCastUtils.cast(holder, ExpandViewHolder.class);
            if (contentViewHolder == null) {
                Logger2.error(TAG, "contentViewHolder is null, So don't add.");
                return;
            }
            contentViewHolder.contentLayout.removeAllViews();
            View childView;
            // Shifts the position by one to skip the title row.
            if (hasTitle()) {
                childView = contentViews.get(position - 1);
            } else {
                childView = contentViews.get(position);
            }
            if (childView == null) {
                Logger2.error(TAG, "childView is null, So don't add.");
                return;
            }
            ViewParent viewParent = childView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(childView);
            }
            contentViewHolder.contentLayout.addView(childView);

            Logger2.debug(TAG, "onBindViewHolder, addView");
        }
    }


    /**
     * Layouts are inflated with no root, so no layout params come from the XML root; the content
     * container gets MATCH_PARENT width and WRAP_CONTENT height set explicitly. If inflation
     * returns null, an empty View serves as the holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger2.debug(TAG, "onCreateViewHolder, viewType: " + viewType);
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.expand_title_layout, null);
            return new ExpandTitleViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.expand_content_layout, null);
        if (view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ExpandViewHolder(view);
        }

        return new ExpandViewHolder(new View(context));
    }
}

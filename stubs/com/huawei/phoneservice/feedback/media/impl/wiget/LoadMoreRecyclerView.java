/*
 * Stand-in for LoadMoreRecyclerView of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.impl.wiget), outside code that no Maven registry serves:
 * only the members its callers use. A RecyclerView that asks for more items when, with loading on,
 * the last visible item is within the given number of rows of the end, and tells which way it scrolls.
 */
package com.huawei.phoneservice.feedback.media.impl.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreRecyclerView extends RecyclerView {
    private boolean loadMoreEnabled;

    private int reachBottomRow = 1;

    private OnPreloadListener preloadListener;

    private OnScrollStateListener scrollStateListener;

    public interface OnPreloadListener {
        void onPreload();
    }

    public interface OnScrollStateListener {
        void onScrollUp();

        void onScrollDown();
    }

    public LoadMoreRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnabledLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setReachBottomRow(int rows) {
        reachBottomRow = rows;
    }

    public void setOnRecyclerViewPreloadListener(OnPreloadListener listener) {
        preloadListener = listener;
    }

    public void setOnRecyclerViewScrollStateListener(OnScrollStateListener listener) {
        scrollStateListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollStateListener != null && dy != 0) {
            if (dy > 0) {
                scrollStateListener.onScrollUp();
            } else {
                scrollStateListener.onScrollDown();
            }
        }
        if (!loadMoreEnabled || preloadListener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int last = manager.findLastVisibleItemPosition();
        if (last != NO_POSITION && last >= manager.getItemCount() - reachBottomRow * span) {
            preloadListener.onPreload();
        }
    }
}

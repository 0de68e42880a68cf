/*
 * Stand-in for MultiColumnListView of the waterfall ("pinterest-like") list library that the app
 * carries under com.huawei.skytone.widget.waterfall, outside code that no Maven registry serves:
 * a single-column list with the library's load-more state, written from the app's callers.
 */
package com.huawei.skytone.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One column here, as a plain list; the library's view lays its items out in several columns.
 */
public class MultiColumnListView extends PLAAbsListView {
    /**
     * Called when the list asks its owner for the next page.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;

    /**
     * True while no load-more is running.
     */
    private boolean loadingMoreComplete = true;

    public MultiColumnListView(Context context) {
        super(context);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiColumnListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return loadMoreListener;
    }

    public boolean getLoadingMoreComplete() {
        return loadingMoreComplete;
    }

    /**
     * Marks a load-more as running.
     */
    public void onLoadMoreStart() {
        loadingMoreComplete = false;
    }

    /**
     * Marks the running load-more as done.
     */
    public void onLoadMoreComplete() {
        loadingMoreComplete = true;
    }

    /**
     * Ends a refresh: the list is scrolled back to its top.
     */
    public void onRefreshComplete() {
        loadingMoreComplete = true;
        setSelection(0);
    }

    /**
     * Shows the first item.
     */
    public void scrollToTop() {
        setSelection(0);
    }
}

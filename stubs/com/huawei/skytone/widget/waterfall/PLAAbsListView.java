/*
 * Stand-in for PLAAbsListView of the waterfall ("pinterest-like") list library that the app carries
 * under com.huawei.skytone.widget.waterfall, outside code that no Maven registry serves: a plain
 * ListView with the library's scroll listener form, written from the app's callers.
 */
package com.huawei.skytone.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Extends the platform ListView here; the library's PLAAbsListView is a list view of its own that
 * does not extend ListView.
 */
public class PLAAbsListView extends ListView {
    /**
     * Scroll listener in the library's form: the list passed back is this list.
     */
    public interface OnScrollListener {
        void onScrollStateChanged(PLAAbsListView view, int scrollState);

        void onScroll(PLAAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public PLAAbsListView(Context context) {
        super(context);
    }

    public PLAAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLAAbsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards the platform list's scroll callbacks to the listener; null removes it.
     */
    public void setOnScrollListener(final OnScrollListener listener) {
        if (listener == null) {
            super.setOnScrollListener((AbsListView.OnScrollListener) null);
            return;
        }
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listener.onScrollStateChanged(PLAAbsListView.this, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listener.onScroll(PLAAbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }
}

/*
 * Supplies a plain GridLayoutManager with a fixed span count and keeps a GridItemLayoutAdapter's
 * span cache in step with it. The adapter must be attached through setGridItemLayoutAdapter before
 * getLayout runs. getLayout clears the cache once, and the returned manager clears it again after
 * each add, change, move, remove or update notification, each time after the superclass has
 * handled the event.
 */
package com.huawei.hicloud.databinding.item;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局[非瀑布视图]
 */
public class GridItemLayout implements ItemLayout {
    private final int spanCount;
    private final int orientation;
    private final boolean reverseLayout;
    /**
     * Must be non-null before getLayout, which dereferences it at once.
     */
    private GridItemLayoutAdapter gridItemLayoutAdapter;

    /**
     * Defaults to vertical orientation without reversed layout.
     */
    public GridItemLayout(int spanCount) {
        this(spanCount, GridLayoutManager.VERTICAL, false);
    }

    public GridItemLayout(int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    void setGridItemLayoutAdapter(GridItemLayoutAdapter gridItemLayoutAdapter) {
        this.gridItemLayoutAdapter = gridItemLayoutAdapter;
    }

    /**
     * Each call builds a new manager, and each one reads the adapter field through the outer
     * instance when an event arrives, so it picks up the adapter set at that moment.
     */
    @Override
    public GridLayoutManager getLayout(Context context) {
        // 初始状态的时候清空一次Spancache
        gridItemLayoutAdapter.invalidSpanCache();
        return new GridLayoutManager(context, spanCount, orientation, reverseLayout) {
            // 列表数据发生变化时，清空自定义的Span缓存
            @Override
            public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
                super.onItemsAdded(recyclerView, positionStart, itemCount);
                getGridItemLayoutAdapter(GridItemLayout.this).invalidSpanCache();
            }

            @Override
            public void onItemsChanged(@NonNull RecyclerView recyclerView) {
                super.onItemsChanged(recyclerView);
                getGridItemLayoutAdapter(GridItemLayout.this).invalidSpanCache();
            }

            @Override
            public void onItemsMoved(@NonNull RecyclerView recyclerView, int from, int to, int itemCount) {
                super.onItemsMoved(recyclerView, from, to, itemCount);
                getGridItemLayoutAdapter(GridItemLayout.this).invalidSpanCache();
            }

            @Override
            public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
                super.onItemsRemoved(recyclerView, positionStart, itemCount);
                getGridItemLayoutAdapter(GridItemLayout.this).invalidSpanCache();
            }

            @Override
            public void onItemsUpdated(@NonNull RecyclerView recyclerView, int positionStart, int itemCount,
                                       @Nullable Object payload) {
                super.onItemsUpdated(recyclerView, positionStart, itemCount, payload);
                getGridItemLayoutAdapter(GridItemLayout.this).invalidSpanCache();
            }
        };
    }

    /**
     * Static accessor the anonymous manager uses to reach the outer instance's adapter field.
     */
    static GridItemLayoutAdapter getGridItemLayoutAdapter(GridItemLayout gridItemLayout) {
        return gridItemLayout.gridItemLayoutAdapter;
    }
}

/*
 * Shows data already split into pages of grid items as one row holding a PageGridView, with an
 * EmuiDotsPageIndicator linked to it when there is more than one page. The data is a list of
 * pages, each a list of items; splitIntoPages can build it by cutting a flat list into chunks of
 * rows * columns. setViewPool2 must run before binding, because the grid view receives the view
 * type and derived child item type that it stores. The spacing setters must likewise be called
 * before binding, since their fields are read only there.
 */
package com.huawei.hiskytone.widget.component.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.PageGridView;
import com.huawei.hiskytone.widget.PageView;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiDotsPageIndicator;

import java.util.List;

/**
 * 用于显示ViewPager页面中gridview适配器
 */
public abstract class NavigationGridAdapter<T, U, V> extends ListDataAdapter<T, List<U>, V>
    implements PageGridView.PageGridAdapter<U> {
    private static final String TAG = "BaseNavigationGridAdapter";
    // 最大显示页数
    private static final int MAX_VISIBLE_PAGES = 10;
    /**
     * Grid shape per page: rows * columns is the number of items on one page.
     */
    private final int rows;
    private final int columns;
    /**
     * Spacing fields default to 0 and are passed to the grid view on each bind.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    private int padding;
    private int viewType;
    private int childItemType;

    protected NavigationGridAdapter(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public SingleBlockAdapter<T, List<List<U>>, V> setViewPool2(int type, RecyclerView.RecycledViewPool pool) {
        this.viewType = type;
        this.childItemType = getChildItemType(viewType);
        Logger2.info(TAG, "setViewPool(), type:" + type + " childItemType:" + childItemType);
        // The recycled-view limit is 5 or the number of pages, whichever is smaller, so 3 pages
        // give 3 and 8 pages give 5.
        int nMax = 5;
        pool = pool == null ? new RecyclerView.RecycledViewPool() : pool;
        int childItemCount = CollectionUtils.sizeOfCollection(getTitle());
        if (childItemCount < nMax) {
            nMax = childItemCount;
        }

        pool.setMaxRecycledViews(childItemType, nMax);
        return super.setViewPool2(type, pool);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_navigation_page);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        PageGridView gridView = holder.getView2(R.id.grid_view_pager, PageGridView.class);
        if (gridView == null) {
            Logger2.warn(TAG, "onBindViewHolder NavigationGridView is null. position:" + position
                + " type:" + this.getItems());
            return;
        }
        gridView.setGridAdapter(this);
        gridView.setColumnCount(columns)
            .setRowCount(rows)
            .setItemSpace(horizontalSpacing)
            .setLeftMarginBase(verticalSpacing)
            .setRightMarginBase(padding);
        // Before setViewPool2 runs, both type values passed here are still 0.
        gridView.bindData(this.getTitle(), this.childItemType, this.viewType);
        EmuiDotsPageIndicator hwDotsPageIndicator = holder.getView2(R.id.indicator_dot, EmuiDotsPageIndicator.class);
        if (hwDotsPageIndicator == null) {
            Logger2.warn(TAG, "onBindViewHolder PageIndicatorView is null. position:" + position
                + " type:" + this.getItems());
            return;
        }
        // The indicator is linked only when there are at least two pages; a single page hides it.
        if (gridView.getPageCount() > 1) {
            hwDotsPageIndicator.setVisibility(View.VISIBLE);
            hwDotsPageIndicator.setViewPager(gridView);
        } else {
            hwDotsPageIndicator.setVisibility(View.GONE);
        }
        Logger2.warn(TAG, "onBindViewHolder " + this.getItems() + " position:"
            + position + " row*column:" + rows + "*" + columns);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        PageView pageGridView = holder.getView2(R.id.grid_view_pager, PageGridView.class);
        if (pageGridView == null) {
            Logger2.warn(TAG, "onViewRecycled BaseNavigationGridAdapter is null. type:"
                + this.getItems());
            return;
        }
        // Clears the grid view's adapter so the recycled row no longer holds this adapter.
        pageGridView.clearAdapter();
        Logger2.debug(TAG, "onViewRecycled " + this.getItems());
    }

    /**
     * Only this setter returns the adapter for chaining; the other two return nothing.
     */
    public NavigationGridAdapter setHorizontalSpacing(int space) {
        this.horizontalSpacing = space;
        return this;
    }

    public void setVerticalSpacing(int space) {
        this.verticalSpacing = space;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // One row holds all pages, overriding ListDataAdapter's count.
        return 1;
    }

    /**
     * 内部使用，分割list
     *
     * @param data data
     * @return page Data
     */
    protected List<List<U>> splitIntoPages(List<U> data) {
        Logger2.info(TAG, "splitList(), data:" + data.size() + " type:" + this.getItems()
            + " childItemType:" + childItemType);
        // Chunks of rows * columns items, capped at MAX_VISIBLE_PAGES pages. With 2 rows, 4
        // columns and 90 items this makes 12 pages, of which only the first 10 (80 items) are
        // kept.
        List<List<U>> list = CollectionUtils.partition(data, rows * columns);
        if (list.size() > MAX_VISIBLE_PAGES) {
            // subList returns a view over the partitioned list rather than a new list.
            return list.subList(0, MAX_VISIBLE_PAGES);
        }

        return list;
    }
}

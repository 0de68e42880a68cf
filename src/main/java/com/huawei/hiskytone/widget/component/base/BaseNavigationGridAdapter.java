/*
 * Binds a block that holds one titled grid of items split into pages. Each bind gives two
 * PageGridView instances, a regular one and a large one, the same adapter, rows, columns, spacing
 * and auto-expand flag, and feeds both the same data. It then shows the large layout only on
 * foldable or square screens. setViewPool2 must run before binding, since it records the view type
 * and derives the child item type that both grids receive. Page dots are hidden only when neither
 * grid has more than one page, and splitList2 cuts the items into pages of rows*columns, capped at
 * MAX_PAGES.
 */
package com.huawei.hiskytone.widget.component.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.PageGridView;
import com.huawei.hiskytone.widget.PageView;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.emui.EmuiDotsPageIndicator;
import com.huawei.uikit.phone.hwdotspageindicator.widget.HwDotsPageIndicator;
import java.util.Collection;
import java.util.List;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 此类是自定义九宫格件适配的基类
 *
 */
public abstract class BaseNavigationGridAdapter<T, U, V> extends ListDataAdapter<T, List<U>, V>
        implements PageGridView.PageGridAdapter<U> {
    private static final String LOG_TAG = "BaseNavigationGridAdapter";
    /**
     * Upper limit on the pages kept by splitList2; items past MAX_PAGES full pages are dropped.
     */
    private static final int MAX_PAGES = 10;
    /**
     * Set only in setViewPool2; used in logs and passed to both grids' bindData.
     */
    private int viewType;

    @Nullable
    private String title;
    /**
     * Derived from viewType by getChildItemType; it keys the recycled-view cap and is passed to
     * both grids.
     */
    private int childItemType;
    /**
     * Item spacing for both grids, 0 until setPageMargin is called; like autoExpand and title, it
     * is read only when a holder is bound.
     */
    private int pageMargin;
    private boolean autoExpand;
    /**
     * Fixed at construction; rows*columns is the page size used by splitList2.
     */
    private final int rows;
    private final int columns;

    protected BaseNavigationGridAdapter(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public SingleBlockAdapter<T, List<List<U>>, V> setViewPool2(int viewType, RecyclerView.RecycledViewPool viewPool) {
        this.viewType = viewType;
        this.childItemType = getChildItemType(viewType);
        Logger2.info(LOG_TAG, "setViewPool(), type:" + viewType + " childItemType:" + childItemType);
        // A new pool is made when none is passed, so the cap below always has a pool to apply to.
        RecyclerView.RecycledViewPool pool = (viewPool == null) ? new RecyclerView.RecycledViewPool() : viewPool;
        // Counts the items returned by getData(); with 3 items the cap is 3, with 12 it is 5.
        int maxViewsSize = CollectionUtils.sizeOfCollection(getData());
        pool.setMaxRecycledViews(childItemType, maxViewsSize >= 5 ? 5 : maxViewsSize);
        return super.setViewPool2(viewType, pool);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        PageGridView gridViewPagerBig = holder.getView2(R.id.grid_view_pager_big, PageGridView.class);
        PageGridView gridViewPager = holder.getView2(R.id.grid_view_pager, PageGridView.class);
        // Both grids are configured and bound below, so if either one is missing the bind stops
        // with a warning.
        if (gridViewPager == null || gridViewPagerBig == null) {
            Logger2.warn(LOG_TAG, "onBindViewHolder NavigationGridView is null. position:" + position + " type:" + viewType);
            return;
        }
        LinearLayout lm = holder.getView2(R.id.single, LinearLayout.class);
        // Ring screens get the display helper's big padding on both sides; all other screens use
        // the screen margin.
        if (DisplayHelper.getInstance().isRingScreen()) {
            lm.setPadding(DisplayHelper.getInstance().getBigPadding(), 0,
                    DisplayHelper.getInstance().getBigPadding(), 0);
        } else {
            lm.setPadding(ScreenInfo.getInstance().getMargin(), 0,
                    ScreenInfo.getInstance().getMargin(), 0);
        }
        // Both grids get identical settings, so whichever layout is shown pages the items the same
        // way.
        gridViewPagerBig.setGridAdapter(this);
        gridViewPagerBig.setColumnCount(columns);
        gridViewPagerBig.setRowCount(rows);
        gridViewPagerBig.setItemSpace(pageMargin);
        gridViewPagerBig.setAutoExpand(autoExpand);
        gridViewPager.setGridAdapter(this);
        gridViewPager.setColumnCount(columns);
        gridViewPager.setRowCount(rows);
        gridViewPager.setItemSpace(pageMargin);
        gridViewPager.setAutoExpand(autoExpand);
        // Foldable or square screens show the large layout and hide the regular one; other screens
        // do the reverse, and each branch fills its own title view.
        if (ScreenUtils.isFoldableOrSquare()) {
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.single_ll, LinearLayout.class), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.single_ll_big, LinearLayout.class), View.VISIBLE);
            TextView blockTitle = holder.getView2(R.id.block_title_big, TextView.class);
            LinearLayout llGrid = holder.getView2(R.id.block_grid_big, LinearLayout.class);
            // At the huge font scale the width split below is skipped, and the title and grid keep
            // the layout params they already have.
            if (!FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
                // 标题与宫格按3:5的比例分配宽度
                LinearLayout.LayoutParams blockLayoutParamsBig = new LinearLayout.LayoutParams(blockTitle.getLayoutParams());
                // These params copy the title's current ones before width and gravity are
                // overridden; the grid's params below are copied the same way and also get the
                // h_maxMarginStart start margin.
                blockLayoutParamsBig.width = (int) (ScreenInfo.getInstance().getColumnWidth(8, 3));
                blockLayoutParamsBig.gravity = Gravity.CENTER_VERTICAL;
                blockTitle.setLayoutParams(blockLayoutParamsBig);
                blockTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams gridLayoutBig = new LinearLayout.LayoutParams(llGrid.getLayoutParams());
                gridLayoutBig.width = (int) (ScreenInfo.getInstance().getColumnWidth(8, 5));
                gridLayoutBig.setMarginStart((int) ResourceUtils.getDimension(R.dimen.h_maxMarginStart));
                llGrid.setLayoutParams(gridLayoutBig);
            }
            ViewUtils2.setTextSequence(blockTitle, title);
        } else {
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.single_ll_big, LinearLayout.class), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.single_ll, LinearLayout.class), View.VISIBLE);
            TextView blockTitle = holder.getView2(R.id.block_title, TextView.class);
            blockTitle.setGravity(Gravity.START);
            ViewUtils2.setTextSequence(blockTitle, title);
        }
        // Both grids receive the full data even though one is hidden, so the page counts of both
        // grids below reflect it.
        gridViewPager.bindData(getData(), childItemType, viewType);
        gridViewPagerBig.bindData(getData(), childItemType, viewType);
        HwDotsPageIndicator dot = holder.getView2(R.id.indicator_dot, EmuiDotsPageIndicator.class);
        HwDotsPageIndicator dotBig = holder.getView2(R.id.indicator_dot_big, EmuiDotsPageIndicator.class);
        // If either indicator is missing, the bind stops after the grids are bound and leaves dots
        // and padding as they were.
        if (dot == null || dotBig == null) {
            Logger2.warn(LOG_TAG, "onBindViewHolder PageIndicatorView is null. position:" + position + " type:" + viewType);
            return;
        }
        dot.setViewPager(gridViewPager);
        dotBig.setViewPager(gridViewPagerBig);
        LinearLayout single_ll = holder.getView2(R.id.single_ll, LinearLayout.class);
        LinearLayout single_ll_big = holder.getView2(R.id.single_ll_big, LinearLayout.class);
        //不需要设置多页时，将底部距离恢复16dp
        if (gridViewPager.getPageCount() <= 1 && gridViewPagerBig.getPageCount() <= 1) {
            single_ll.setPadding(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp),
                    0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp));
            ViewUtils2.setVisibilityValue(dot, View.GONE);
            single_ll_big.setPadding(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp),
                    0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp));
            ViewUtils2.setVisibilityValue(dotBig, View.GONE);
        } else {
            single_ll.setPadding(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp),
                    0, 0);
            ViewUtils2.setVisibilityValue(dot, View.VISIBLE);
            single_ll_big.setPadding(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp),
                    0, 0);
            ViewUtils2.setVisibilityValue(dotBig, View.VISIBLE);
        }
        Logger2.warn(LOG_TAG, "onBindViewHolder " + viewType + " position:" + position + " row*column:" + rows + "*" + columns);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This one layout holds both the regular and the large variant that onBindViewHolder
        // switches between.
        return BaseViewHolder.create(parent, R.layout.component_single_page);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        // Both grids' adapters are cleared on recycle; onBindViewHolder sets them again through
        // setGridAdapter.
        PageView gridViewBig = holder.getView2(R.id.grid_view_pager_big, PageGridView.class);
        PageView gridView = holder.getView2(R.id.grid_view_pager, PageGridView.class);
        if (gridView == null || gridViewBig == null) {
            Logger2.warn(LOG_TAG, "onViewRecycled BaseSingleRowAdapter is null. type:" + viewType);
            return;
        }
        gridView.clearAdapter();
        gridViewBig.clearAdapter();
        Logger2.debug(LOG_TAG, "onViewRecycled " + viewType);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The block always takes one row; the items are laid out inside the grids, not as rows of
        // this adapter.
        return 1;
    }

    public void setAutoExpand2(boolean autoExpand2) {
        this.autoExpand = autoExpand2;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    protected List<List<U>> splitList2(List<U> items) {
        // items must be non-null, since its size is read for the log before partitioning.
        Logger2.info(LOG_TAG, "splitList(), data:" + items.size() + " type:" + viewType + " childItemType:" + childItemType);
        // With 2 rows and 4 columns the page size is 8, so 20 items give pages of 8, 8 and 4, and
        // 100 items give 13 pages, trimmed below to the first 10, or 80 items.
        List<List<U>> divList = CollectionUtils.partition(items, rows * columns);
        // 限制一行只展示有限的页面数
        if (divList.size() > MAX_PAGES) {
            return divList.subList(0, MAX_PAGES);
        }
        return divList;
    }
}

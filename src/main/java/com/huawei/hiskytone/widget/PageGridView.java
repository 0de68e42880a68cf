/*
 * Pages through a list of item groups and shows each group as a grid. Data arrives through
 * PageView.bindData, which stores one List<U> per page. The pager adapter then calls
 * instantiatePage for each position. That method inflates a RecyclerView, gives it a
 * GridLayoutManager sized by columnCount and spacing taken from itemSpace, and hands view holder
 * creation and binding to the PageGridAdapter. The setters only store values that are read when a
 * page is instantiated, so pages built before a setter call keep the old values.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.PageGridCalculator;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

import java.util.List;

/**
 * Grid View with Pageable feature.
 */
public class PageGridView<U> extends PageView<List<U>> {
    private static final String TAG = "PageGridView";
    /**
     * Stays 0 until setColumnCount is called. It sets the grid span count and, together with
     * rowCount, the item count of each page when there are several pages.
     */
    private int columnCount;
    private int rowCount;
    private int itemSpace;
    private int leftMarginBase;
    private int rightMarginBase;
    /**
     * When true, a lone page with no more items than columns uses spans from PageGridCalculator
     * instead of one span per item.
     */
    private boolean autoExpand = false;
    private PageGridAdapter gridAdapter;

    public interface PageGridAdapter<U> {
        BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

        void bindViewHolder(BaseViewHolder baseViewHolder, U blockItemData, int position);
    }

    /**
     * Default constructor.
     *
     * @param context Context.
     */
    public PageGridView(@NonNull Context context) {
        super(context);
    }

    /**
     * General constructor.
     *
     * @param context Context.
     * @param attrs   AttributeSet
     */
    public PageGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageGridView setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public PageGridView setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        return this;
    }

    public PageGridView setGridAdapter(PageGridAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
        return this;
    }

    public PageGridView setLeftMarginBase(int margin) {
        this.leftMarginBase = margin;
        return this;
    }

    public PageGridView setRightMarginBase(int margin) {
        this.rightMarginBase = margin;
        return this;
    }

    public PageGridView setRowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public int getColumnSpace() {
        // Half the gap is placed on each side of every item through ColumnSpaceDecoration, so two
        // neighbouring items end up itemSpace apart. For itemSpace 16, each item gets 8 on its
        // left and 8 on its right.
        return itemSpace / 2;
    }

    public int getMarginLeft() {
        // The outer half-gap is taken off the margin so that the first item's content still starts
        // at leftMarginBase. For example, base 24 and space 16 give a margin of 16, and adding the
        // item's 8 makes 24.
        return leftMarginBase - getColumnSpace();
    }

    public int getMarginRight() {
        return rightMarginBase - getColumnSpace();
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    @Override
    protected Object instantiatePage(ViewGroup container, int position) {
        Logger2.info(TAG, "pageInstantiateItem");
        final View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.navigation_recycler_layout, container, false);
        EmuiRecyclerView recyclerView = ViewUtils2.findViewOfType(rootView, R.id.rv_list, EmuiRecyclerView.class);
        // Disabling nested scrolling and overscroll keeps the page grid out of the scroll gestures
        // of outer containers and stops it drawing an overscroll effect.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new ColumnSpaceDecoration(getColumnSpace()));

        List<List<U>> blockData = getData();
        // Returning null here means no view is added to the container for this position.
        if (blockData == null) {
            Logger2.warn(TAG, "onBindPageViewHolder(), blockData is null");
            /*lint -save -e* */
            return null;
        }
        List<U> blockItemData = CollectionUtils.getListItemOrDefault(blockData, position, null);
        if (blockItemData == null) {
            Logger2.warn(TAG, "onBindPageViewHolder(), blockItemData is null");
            /*lint -save -e* */
            return null;
        }

        /*lint -restore */
        // 一屏数据不满一页，会自动扩张到一页
        boolean isAutoExpand = autoExpand && (blockData.size() <= 1) && (blockItemData.size() <= columnCount);
        // 自动扩展的情况下重新计算grid的列数
        int spanCount = isAutoExpand ? PageGridCalculator.lcmOfRange(columnCount) : columnCount;
        Logger2.debug(TAG, "onBindPageViewHolder() columnCount:" + columnCount + ",spanCount:" + spanCount);
        // In auto-expand mode, the grid uses the span count from lcmOfRange, and each item's width
        // comes from PageGridCalculator.getSpanSize. Otherwise, each item takes one of columnCount
        // spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), spanCount);
        if (isAutoExpand) {
            final int spanCountValue = spanCount;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = PageGridCalculator.getSpanSize(blockItemData.size(), columnCount, position,
                            spanCountValue);
                    // GridLayoutManager needs a span size of at least 1, so a calculated 0 falls
                    // back to one span.
                    return spanSize == 0 ? 1 : spanSize;
                }
            });
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are applied to the RecyclerView inside the inflated root, not to the page
        // itself.
        params.setMargins(getMarginLeft(), 0, getMarginRight(), 0);
        recyclerView.setLayoutParams(params);

        Logger2.info(TAG, "onBindPageViewHolder(), position:" + position + " row * column:" + rowCount + "*"
                + columnCount);
        // Without a grid adapter the page is still added, but its RecyclerView has no adapter and
        // shows no items.
        if (gridAdapter != null) {
            recyclerView.setAdapter(new RecyclerView.Adapter<BaseViewHolder>() {
                @Override
                public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
                    // Positions past the end of this page's list are bound with null data. This
                    // happens on full-size pages of a multi-page grid.
                    gridAdapter.bindViewHolder(baseViewHolder,
                            CollectionUtils.getListItemOrDefault(blockItemData, position, null), position);
                }

                @Override
                public int getItemCount() {
                    // With more than one page, each grid reports columnCount * rowCount items, so
                    // every page is the same size. For example, 4 columns by 2 rows gives 8 cells
                    // even when the last page holds 5 items. A single page reports only its own
                    // item count.
                    return getPageCount() > 1 ? (columnCount * rowCount) : blockItemData.size();
                }

                @NonNull
                @Override
                public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return gridAdapter.createItemViewHolder(parent, viewType);
                }
            });
        }
        // The returned root is the object that PageView's adapter matches with view == object and
        // later removes in destroyItem.
        container.addView(rootView);
        return rootView;
    }

    /**
     * Gives every item the same left and right inset; the top and bottom insets stay 0.
     */
    private static class ColumnSpaceDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        ColumnSpaceDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }
}

/*
 * Computes item offsets for a RecyclerView driven by a GridLayoutManager. Horizontal space is
 * split so every column loses the same width, and extra space is added above and below groups, a
 * group being a contiguous run of items with one view type. For each adapter position, a
 * GridParams is built from the span lookup and filled in by the subclass's configureGroup with
 * spacing and an optional Drawable. It is then cached with the resulting Rect until
 * invalidateCache. onDraw uses cached item heights to stretch each group's Drawable from one
 * visible first-column item over the rows above and below it.
 */
package com.huawei.skytone.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Locale;

/**
 * 网格布局,分组约束布局
 * 已计算的数据会被缓存，可通过 invalidateCache 清空。
 */
public abstract class GridGroupItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "GridGroupItemDecoration";
    private static final boolean ENABLED = true;

    /**
     * Offsets already handed out by getItemOffsets, keyed by adapter position; filled only while
     * caching is enabled.
     */
    private final SparseArray<Rect> itemRects = new SparseArray<>();
    /**
     * Configured GridParams per adapter position. configureGroup runs only when an entry is built,
     * so configuration or data changes need invalidateCache to take effect.
     */
    private final SparseArray<GridParams> groupParams = new SparseArray<>();
    /**
     * Positive measured heights per adapter position, filled by getItemHeight regardless of
     * cacheEnabled.
     */
    private final SparseIntArray itemHeights = new SparseIntArray();
    private boolean cacheEnabled = ENABLED;
    /**
     * Set once any configured GridParams carries a Drawable and never cleared, not even by
     * invalidateCache; until then onDraw does nothing.
     */
    private boolean hasGroupDrawable = false;


    /**
     * 获取上一组的高度
     *
     * @param gridParams 矩形参数
     * @return int数组 高度值数组，上：[0]，下：[1]
     */
    private int[] calculateGroupOffsets(RecyclerView parent, GridParams gridParams) {
        // Sums the heights of the rows above and below this item within its group by stepping
        // through the same column one row at a time, which assumes each group row holds spanSwap
        // items. Example: spanCount 4 and spanSize 2 give spanSwap 2, and position 7 with
        // groupIndex 2 and groupLastRowIndex 3 checks 3, 5, 7 and 9.
        int spanCount = GridParams.getSpanCount(gridParams);
        int spanSwap = spanCount / GridParams.getSpanSize(gridParams);
        int start = GridParams.getAdapterPosition(gridParams) - (GridParams.getGroupIndex(gridParams) * spanSwap);
        int end = GridParams.getAdapterPosition(gridParams) + ((GridParams.getGroupLastRowIndex(gridParams) - GridParams.getGroupIndex(gridParams)) * spanSwap);

        Logger2.debug(TAG, "calculateGroupUpDownHeights: " + itemHeights);

        int operation_step = spanSwap;
        int upValue = -1;
        int downValue = -1;
        boolean upValid = true;
        boolean downValid = true;

        // The item's own position adds to neither sum.
        for (int indexToCheck = start; indexToCheck <= end; indexToCheck += operation_step) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int height = getItemHeight(layoutManager, indexToCheck);
            if (indexToCheck < GridParams.getAdapterPosition(gridParams)) {
                // 当前元素之上
                if (height <= 0) {
                    upValid = false;
                    continue;
                }
                // Lifts the -1 sentinel to 0 before the first height is added.
                upValue = Math.max(0, upValue);
                upValue += height;
            }
            if (indexToCheck > GridParams.getAdapterPosition(gridParams)) {
                // 当前元素之下
                if (height <= 0) {
                    downValid = false;
                } else {
                    downValue = Math.max(0, downValue);
                    downValue += height;
                }

            }
        }
        // With no rows on a side and no unknown heights, the sum is 0, not -1.
        upValue = upValid ? Math.max(upValue, 0) : -1;
        downValue = downValid ? Math.max(downValue, 0) : -1;
        return new int[]{upValue, downValue};
    }

    /**
     * Expresses pixels in eighths of the card margin dimension for log output; 24px with a 16px
     * margin gives 24 * 8 / 16 = 12, truncated by integer division.
     */
    static int toGridUnits(int dimension) {
        return dimension * 8 / ResourceUtils.getDimensionPixelSize(R.dimen.hwcolumnsystem_cs_card_margin);
    }

    /**
     * 创建组布局背景Drawable
     *
     * @param gridParams 配置参数
     */
    private Drawable createGroupDrawable(RecyclerView parent, GridParams gridParams, int left, int top, int right, int bottom) {
        // Without a Drawable there is nothing to draw, and no heights are looked up.
        if (GridParams.getGroupDrawable(gridParams) == null) {
            return null;
        }

        int upIndex = GridParams.getGroupIndex(gridParams);
        // Rows of the group below this one; upIndex is the count above it.
        int downIndex = GridParams.getGroupLastRowIndex(gridParams) - GridParams.getGroupIndex(gridParams);
        int height = (bottom - top);
        int[] groupOffset = calculateGroupOffsets(parent, gridParams);
        int calculateUpGroupHeight = groupOffset[0];
        int calculateDownGroupHeight = groupOffset[1];
        int position = GridParams.getAdapterPosition(gridParams);
        // Fallback estimates that treat every other group row as tall as this child.
        int upGroupHeight = (height * upIndex);
        int downGroupHeight = height * downIndex;

        Logger2.debug(TAG, "getChildDrawable:" + position
                + " ,calculateUpGroupHeight = " + calculateUpGroupHeight
                + ",upGroupHeight=" + upGroupHeight
                + ",calculateDownGroupHeight=" + calculateDownGroupHeight
                + ",downGroupHeight=" + downGroupHeight);

        // A -1 from calculateGroupOffsets means some row height was unknown, so the estimate is
        // used instead.
        calculateUpGroupHeight = calculateUpGroupHeight < 0 ? upGroupHeight : calculateUpGroupHeight;
        calculateDownGroupHeight = calculateDownGroupHeight < 0 ? downGroupHeight : calculateDownGroupHeight;
        // Adds the group top space, one marginTop per row above, and the row heights. Example:
        // groupTopSpace 16, marginTop 8 and two rows above totalling 200 give topExtra 16 + 16 +
        // 200 = 232.
        int topExtra = GridParams.getGroupTopSpace(gridParams) + GridParams.getMarginTop(gridParams) * upIndex + calculateUpGroupHeight;
        int bottomExtra = GridParams.getGroupBottomSpace(gridParams) + GridParams.getMarginTop(gridParams) * downIndex + calculateDownGroupHeight;

        Drawable drawable = GridParams.getGroupDrawable(gridParams);
        // Updates the Drawable held by the GridParams in place, so a Drawable instance shared
        // between groups is re-bounded before each draw.
        drawable.setBounds(left, top - topExtra, right, bottom + bottomExtra);
        return drawable;
    }

    private int getItemHeight(RecyclerView.LayoutManager manager, int position) {
        // Cache first; only positive heights are ever stored, so 0 means no entry.
        int height = itemHeights.get(position, 0);
        if (height > 0) {
            Logger2.debug(TAG, "getGridItemViewHeight cache: " + position + " height=" + height);
            return height;
        }

        // 查找当前布局管理器中对应位置的itemView
        View itemViewAtPosition = manager.findViewByPosition(position);
        // Positions without a laid-out view, such as rows scrolled off screen, yield no view, and
        // a view not yet measured reports height 0; neither is cached.
        if (itemViewAtPosition != null) {
            height = itemViewAtPosition.getHeight();
            if (height > 0) {
                itemHeights.put(position, height);
                Logger2.debug(TAG, "getGridItemViewHeight new : " + position + " height=" + height);
                return height;
            }
        }

        // 如果没有，以缓存数量减一作为位置取已缓存的高度
        int count = itemHeights.size();
        // The last fallback looks up the key equal to the cache size minus one, not the last
        // entry. With three cached heights it returns the one for position 2, or 0 if position 2
        // was never cached, which callers treat as unknown.
        return count > 0 ? itemHeights.get(count - 1) : 0;
    }

    /**
     * Returns the cached params when caching is on. Otherwise it builds new ones from the layout
     * manager and runs configureGroup on them, so with caching off, configureGroup runs on every
     * call from getItemOffsets and onDraw.
     */
    @NonNull
    private GridParams getGridParams(@NonNull RecyclerView parent, @NonNull View itemView, int adapterPosition) {
        if (cacheEnabled) {
            // get from cache
            GridParams gridParams = groupParams.get(adapterPosition);
            if (gridParams != null) {
                Logger2.debug(TAG, "getGridParams: from cache,adapterPosition= " + adapterPosition);
                return gridParams;
            }
        }

        GridParams gridParams = new GridParams(parent, itemView, adapterPosition);
        // 用户的个性化配置
        configureGroup(GridParams.getViewType(gridParams), gridParams);
        if (GridParams.getGroupDrawable(gridParams) != null) {
            // 如果有分组的背景时，才显示 onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
            hasGroupDrawable = true;
        }

        // Stored only after configureGroup has run, so a cached entry is always configured.
        if (cacheEnabled) {
            groupParams.put(adapterPosition, gridParams);
        }

        Logger2.debug(TAG, "getGridParams: new , adapterPosition= " + adapterPosition);
        return gridParams;
    }

    /**
     * Used only in log messages.
     */
    private String formatRect(Rect rect) {
        return String.format(Locale.ENGLISH, "  top:%s , bottom:%s, left:%s, right:%s",
                toGridUnits(rect.top),
                toGridUnits(rect.bottom),
                toGridUnits(rect.left),
                toGridUnits(rect.right));
    }

    /**
     * 可以根据itemView 显示对应位置对应类型的样式
     * 如何区分不同的区域
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View itemView, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The start time only feeds the log lines.
        long start = System.nanoTime();
        int adapterPosition = parent.getChildAdapterPosition(itemView);
        Logger2.debug(TAG, "getItemOffsets: adapterPosition=" + adapterPosition);
        // Cached rects are keyed by adapter position, so after inserts, removals or moves the old
        // offsets apply until invalidateCache is called.
        Rect rect = cacheEnabled ? itemRects.get(adapterPosition) : null;
        if (rect != null) {
            outRect.set(rect);
            Log.d(TAG, "getItemOffsets[Cache]: adapterPosition =" + adapterPosition + " ,time=" + (System.nanoTime() - start) + " ," + "outRect=" + formatRect(outRect));
            return;
        }

        GridParams gridParams = getGridParams(parent, itemView, adapterPosition);
        // Left and right come from the column arithmetic in GridParams; top and bottom come from
        // the item's row within its group.
        int[] leftRight = GridParams.getRectLeftRight(gridParams);
        int[] topBottom = GridParams.getRectTopBottom(gridParams);

        outRect.left = leftRight[0];
        outRect.right = leftRight[1];
        outRect.top = topBottom[0];
        outRect.bottom = topBottom[1];

        // A copy is stored so later writes to outRect do not change the cached value.
        if (cacheEnabled) {
            // 存入的是当前itemView的新边界
            itemRects.put(adapterPosition, new Rect(outRect));
        }
        Log.d(TAG, "getItemOffsets[NoCache]: adapterPosition =" + adapterPosition + " ,time=" + (System.nanoTime() - start) + " ," + ("params=" + gridParams) + " ," + ("outRect=" + formatRect(outRect)));
    }

    /**
     * 清空已计算的缓存数据
     */
    public void invalidateCache() {
        Logger2.debug(TAG, "invalidGridParamsCache");
        // When caching is off these maps are already empty, since setCacheEnabled(false) clears
        // them before switching off and nothing is stored while it is off.
        if (cacheEnabled) {
            this.itemRects.clear();
            this.groupParams.clear();
        }
        // Heights are cached whatever cacheEnabled says, so they are always cleared.
        this.itemHeights.clear();
    }

    /**
     * 绘制分组背景
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasGroupDrawable) {
            return;
        }
        final int childCount = parent.getChildCount();
        // The background spans the parent's padded width, not the item's own bounds.
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        // 记录当前屏幕第一个ViewType 防止重复绘制
        final SparseBooleanArray indexes = new SparseBooleanArray();

        // Children are visited in layout order. For each view type, the first visible first-column
        // item with a Drawable draws the whole group background and later items of that type are
        // skipped, so at most one background per view type is drawn per frame.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            // Skips children without an adapter position, which would otherwise become cache keys.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            GridParams gridParams = getGridParams(parent, child, position);

            if (GridParams.getGroupDrawable(gridParams) != null && gridParams.isFirstColumn()) {
                boolean exist = indexes.get(GridParams.getViewType(gridParams), false);
                if (!exist) {
                    indexes.put(GridParams.getViewType(gridParams), true);
                    // Bounds start at this child's top and bottom and are widened by the group's
                    // space and by the rows above and below.
                    Drawable drawable = createGroupDrawable(parent, gridParams, paddingLeft, child.getTop(), paddingRight, child.getBottom());
                    if (drawable != null) {
                        drawable.draw(c);
                    }
                }
            }
        }
    }

    /**
     * 设置是否启用缓存，关闭时先清空缓存
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        // invalidateCache runs while the old flag is still set, so it clears the rect and params
        // caches before they are switched off.
        if (!cacheEnabled) {
            invalidateCache();
        }
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * 1.配置宫格布局的相关参数
     * 2.如果有分组布局，则需要手动配置分组使用的Drawable
     */
    public abstract void configureGroup(int layoutId, @NonNull GridParams params);

    /**
     * Holds per-position grid geometry read from the GridLayoutManager at construction, plus
     * spacing and a Drawable set through chained setters in configureGroup. The sides of the
     * item's offset Rect are derived from both.
     */
    public static class GridParams {
        private final int viewType;
        private final int spanCount;
        private final int spanSize;
        /**
         * Span index of the item's first column; 0 means it starts the row.
         */
        private final int columnIndex;
        private final int rowIndex;
        /**
         * Row of the item, counted from the first row of its group.
         */
        private final int groupIndex;
        /**
         * Index of the group's last row, counted the same way.
         */
        private final int groupLastRowIndex;
        // cached data , don't modify
        private final int adapterPosition;


        /**
         * 水平间距，外部必须设置正确的参数,不支持动态添加得
         */
        private int horizontalSpace = 0;
        /**
         * 组内非首行的顶部间距
         */
        private int marginTop = 0;

        /**
         * Background drawn behind the whole group; null means no background.
         */
        private Drawable groupDrawable;

        /**
         * endEdge is the outer space at the row end and startEdge the space at the row start; both
         * are mirrored in RTL.
         */
        private int endEdge = 0;
        private int startEdge = 0;
        private int groupTopSpace = 0;
        private int groupBottomSpace = 0;

        GridParams(@NonNull RecyclerView parent, @NonNull View itemView, int pos) {
            this.adapterPosition = pos;
            GridLayoutManager gridLayoutManager = ClassCastUtils.cast(parent.getLayoutManager(), GridLayoutManager.class);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            // Without a GridLayoutManager or adapter, the item counts as both the first and last
            // column of a single-row group: spanCount 0, spanSize 1, and groupIndex equal to
            // groupLastRowIndex.
            if (gridLayoutManager == null || adapter == null) {
                this.viewType = -1;
                this.spanCount = 0;
                this.spanSize = 1;
                this.columnIndex = 0;
                this.rowIndex = 0;
                this.groupIndex = 0;
                this.groupLastRowIndex = 0;
            } else {
                // The view type comes from the layout manager for this view, while calcGroupSpan
                // reads view types from the adapter.
                this.viewType = gridLayoutManager.getItemViewType(itemView);
                int spanCount = gridLayoutManager.getSpanCount();
                this.spanCount = spanCount;
                GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                this.spanSize = spanSizeLookup.getSpanSize(pos);
                this.columnIndex = spanSizeLookup.getSpanIndex(pos, spanCount);
                // Row index across the whole list, not within the group.
                this.rowIndex = spanSizeLookup.getSpanGroupIndex(pos, spanCount);
                int[] groupSpan = calcGroupSpan(pos, spanCount, adapter, spanSizeLookup);
                this.groupIndex = groupSpan[0];
                this.groupLastRowIndex = groupSpan[1];
            }
        }

        /**
         * 计算边界
         */
        @NonNull
        private int[] calcRectLeftRight() {
            // Gives each item left + right equal to eachGridSpace, so every column loses the same
            // width, and picks each left so that it plus the previous column's right equals
            // horizontalSpace. Example: spanCount 4, startEdge 16, endEdge 16 and horizontalSpace
            // 8 give eachGridSpace 14 and left/right pairs 16/-2, 10/4, 4/10 and -2/16; each gap,
            // such as -2 + 10, is 8.
            int left;
            int right;
            int[] result = new int[2];
            int eachGridSpace = getEachGridSpace();
            int prevMarginRight = calcPrevMarginRight(columnIndex, eachGridSpace);
            if (isFirstColumn()) {
                // left 基准线
                left = startEdge;
                right = eachGridSpace - left;
            } else if (isLastColumn()) {
                left = horizontalSpace - prevMarginRight;
                right = (eachGridSpace - left);

                // Integer division in getEachGridSpace can leave right a few pixels off endEdge;
                // the difference is only logged.
                if (right != endEdge) {
                    // endEdge 基准线
                    Logger2.debug(TAG, "calcRectLeftRight error ColumnIndex" + columnIndex + ", " + "HorizontalSpace - marginLeft= " + toGridUnits(horizontalSpace - left) + ",endEdge=" + toGridUnits(endEdge));
                }
            } else {
                // 默认间距
                left = horizontalSpace - prevMarginRight;
                right = eachGridSpace - left;
            }

            // Direction comes from the default Locale, not from the RecyclerView's layout
            // direction. In RTL the sides swap, so startEdge lands on the right.
            if (isRtl()) {
                // rtl 调换left and right
                result[0] = right;
                result[1] = left;
            } else {
                result[0] = left;
                result[1] = right;
            }

            Logger2.debug(TAG, "calcRectLeftRight: ColumnIndex" + columnIndex + ",prevMarginRight=" + toGridUnits(prevMarginRight) + ",rectLeft=" + toGridUnits(left) + ",rectRight=" + toGridUnits(right));
            return result;
        }

        /**
         * 计算上下边界
         */
        @NonNull
        private int[] calcRectTopBottom() {
            int[] result = new int[2];
            // The group's first row gets groupTopSpace instead of marginTop, and its last row gets
            // groupBottomSpace; a single-row group gets both.
            result[0] = isGroupFirstRow() ? groupTopSpace : marginTop;
            result[1] = isGroupLastRow() ? groupBottomSpace : 0;
            return result;
        }

        /**
         * 获取每个间隔占用的空间距离
         */
        private int getEachGridSpace() {
            // swap is how many items of this span size fit in a row, and the row's total outer and
            // inner spacing is shared equally among them. spanCount 4 and spanSize 2 give swap 2
            // and realSize startEdge + horizontalSpace + endEdge.
            int swap = spanCount / spanSize;
            int realSize = startEdge + (swap - 1) * horizontalSpace + endEdge;
            Logger2.debug(TAG, "getEachGridSpace: allSpace=" + toGridUnits(realSize) + ", startEdge=" + toGridUnits(startEdge) + ",endEdge=" + toGridUnits(endEdge) + ",HorizontalSpace=" + toGridUnits(horizontalSpace));
            // Truncates: a realSize of 57 over 4 items gives 14, dropping 1px.
            return (realSize) / swap;
        }

        /**
         * 计算到当前Col的前一个Col右侧Margin值
         */
        private int calcPrevMarginRight(int columnIndex, int eachGridSpace) {
            // Carries the right offset of each earlier column forward in steps of spanSize. The
            // first column's right is eachGridSpace - startEdge, and each later one is
            // eachGridSpace minus its left, that left being horizontalSpace minus the right before
            // it. With the numbers above, column 3 passes through -2, then 4, and gets 10.
            int prevMarginRight = 0;
            for (int col = 0; col < columnIndex; col += spanSize) {
                if (col == 0) {
                    prevMarginRight = eachGridSpace - startEdge;
                } else {
                    prevMarginRight = eachGridSpace - (horizontalSpace - prevMarginRight);
                }
            }
            return prevMarginRight;
        }

        @NonNull
        private int[] calcGroupSpan(int pos, final int spanCount, RecyclerView.Adapter<?> adapter, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
            int[] swap = new int[2];
            int viewType = adapter.getItemViewType(pos);
            // data count
            int count = adapter.getItemCount();
            // The group is the run of adjacent adapter positions sharing pos's view type; the
            // loops below widen startIndex and endIndex outwards until the type changes or the
            // list ends.
            int startIndex = 0;
            int endIndex = pos;

            // 小于position的类型相同的item index
            for (int index = pos; index >= 0 && viewType == adapter.getItemViewType(index); index--) {
                startIndex = index;
            }
            // 大于position的类型相同的item index
            for (int index = pos + 1; index < count && viewType == adapter.getItemViewType(index); index++) {
                endIndex = index;
            }

            int indexSpan = 0;
            int startGroupRowIndex = 0;
            int endGroupRowIndex = 0;

            // 当前位置及组内最后一个位置的跨度
            int startSpan = spanSizeLookup.getSpanSize(pos);
            int endSpan = spanSizeLookup.getSpanSize(endIndex);
            // Counts the rows closed by items from the group start up to, but not including,
            // endIndex. A row closes when the spans reach spanCount exactly, or overflow it, in
            // which case the overflowing item opens the next row. Rows closed by items before pos
            // give the row of pos.
            for (int index = startIndex; index < endIndex; index++) {
                // 获取index对应的跨越item数量
                int size = spanSizeLookup.getSpanSize(index);
                indexSpan += size;
                if (indexSpan == spanCount) {
                    if (index < pos) {
                        startGroupRowIndex += 1;
                    }
                    endGroupRowIndex += 1;
                    indexSpan = 0;
                } else if (indexSpan > spanCount) {
                    if (index < pos) {
                        startGroupRowIndex += 1;
                    }
                    endGroupRowIndex += 1;
                    indexSpan = size;
                }
            }

            // One more row is added when the last item does not fit in the spans left open.
            // Example: spanCount 4, three items of span 2, pos 1. Item 1 closes row 0 and leaves 0
            // spans open; item 2 fits, so pos 1 is in row 0 and the last row index is 1.
            endGroupRowIndex = (indexSpan + endSpan) > spanCount ? endGroupRowIndex + 1 : endGroupRowIndex;
            startGroupRowIndex = (indexSpan + startSpan) > spanCount ? startGroupRowIndex + 1 : startGroupRowIndex;

            swap[0] = startGroupRowIndex;
            swap[1] = endGroupRowIndex;

            return swap;
        }

        private boolean isRtl() {
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        }

        /**
         * Setters return this so configureGroup can chain them; values take effect when
         * getItemOffsets or onDraw next compute from these params.
         */
        public GridParams setHorizontalSpace(int horizontalSpace) {
            this.horizontalSpace = horizontalSpace;
            return this;
        }

        public GridParams setStartEdge(int start) {
            this.startEdge = start;
            return this;
        }

        public GridParams setGroupTopSpace(int groupTopSpace) {
            this.groupTopSpace = groupTopSpace;
            return this;
        }

        public GridParams setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        /**
         * 是否是每一列的第一个
         */
        public boolean isFirstColumn() {
            return columnIndex == 0;
        }

        /**
         * 是否是每一列的最后一个
         */
        public boolean isLastColumn() {
            // True when the item reaches the last span: columnIndex 2 with spanSize 2 in a 4-span
            // row gives 4 <= 4.
            int gridFlip = columnIndex + spanSize;
            return spanCount <= gridFlip;
        }

        /**
         * 是否是每一行的第一个
         */
        public boolean isFirstRow() {
            return rowIndex == 0;
        }

        /**
         * 当前 index 所在组的第一行
         */
        public boolean isGroupFirstRow() {
            return groupIndex == 0;
        }

        /**
         * 当前 index 所在组的最后一行
         */
        public boolean isGroupLastRow() {
            // Uses >= so single-row groups, including the fallback where both indices are 0, count
            // as last rows.
            return groupIndex >= groupLastRowIndex;
        }

        public GridParams setGroupBottomSpace(int groupBottomSpace) {
            this.groupBottomSpace = groupBottomSpace;
            return this;
        }

        /**
         * 设置尾部Base边界
         */
        public GridParams setEndEdge(int end) {
            this.endEdge = end;
            return this;
        }

        public GridParams setGroupDrawable(Drawable drawable) {
            this.groupDrawable = drawable;
            return this;
        }

        /**
         * These static accessors give the decoration read access to the private fields.
         */
        static int getAdapterPosition(GridParams id) {
            return id.adapterPosition;
        }

        static int getGroupBottomSpace(GridParams id) {
            return id.groupBottomSpace;
        }

        static Drawable getGroupDrawable(GridParams id) {
            return id.groupDrawable;
        }

        static int getGroupLastRowIndex(GridParams id) {
            return id.groupLastRowIndex;
        }

        static int getGroupIndex(GridParams id) {
            return id.groupIndex;
        }

        static int getViewType(GridParams id) {
            return id.viewType;
        }

        static int getSpanCount(GridParams id) {
            return id.spanCount;
        }

        static int getSpanSize(GridParams id) {
            return id.spanSize;
        }

        static int getGroupTopSpace(GridParams id) {
            return id.groupTopSpace;
        }

        static int getMarginTop(GridParams id) {
            return id.marginTop;
        }

        /**
         * Recomputed on every call; only the decoration caches the result.
         */
        static int[] getRectLeftRight(GridParams id) {
            return id.calcRectLeftRight();
        }

        static int[] getRectTopBottom(GridParams id) {
            return id.calcRectTopBottom();
        }

        @Override
        public String toString() {
            // Printed in the getItemOffsets log line.
            return "GridParams{" + "layoutId=" + viewType + ", adapterPosition=" + adapterPosition + ", spanCount=" + spanCount + ", spanSize=" + spanSize + ", columnIndex=" + columnIndex + ", rowIndex=" + rowIndex + ",第一列=" + isFirstColumn() + ",最后一列=" + isLastColumn() + ", GroupIndex=" + groupIndex + " ,组第一列= " + isGroupFirstRow() + " ,组最后列= " + isGroupLastRow() + ", GroupLastRowIndex =" + groupLastRowIndex + '}';
        }
    }

}

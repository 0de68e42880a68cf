/*
 * Computes per-item offsets for a RecyclerView laid out by a GridLayoutManager. For each item,
 * getItemOffsets builds a GridParams from the layout manager's span lookup and the adapter's view
 * types, then passes it to the subclass's onGridItemInit so edges and spacings can be set. It then
 * derives left/right offsets that share a row's total spacing equally among its items, and
 * top/bottom offsets from the item's row within its run of same-type items. While caching is
 * enabled, results are stored per adapter position, and invalidGridParamsCache clears them.
 */
package com.huawei.hicloud.databinding.item;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.widget.databinding.recyclerview.R;

import java.util.Locale;

/**
 * 对LayoutManager 是Grid 的布局边距 计算 提供各种方便的函数
 */
public abstract class GridItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "GridItemDecoration";
    /**
     * Offsets keyed by adapter position, filled and read only while mCacheGridParamsIndices is
     * true; entries are reused unchanged until invalidGridParamsCache or disabling the cache
     * clears them.
     */
    private final SparseArray<Rect> mGridParamsCache = new SparseArray<>();
    private boolean mCacheGridParamsIndices = false;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        long start = System.nanoTime();
        int adapterPosition = parent.getChildAdapterPosition(view);
        Logger.buildHeader(TAG, "getItemOffsets: adapterPosition=" + adapterPosition);
        // A cached Rect is used only when caching is on; a miss, or caching off, falls through to
        // a full computation.
        Rect rect = mCacheGridParamsIndices ? mGridParamsCache.get(adapterPosition) : null;
        if (rect != null) {
            outRect.set(rect);
            Log.d(TAG, "getItemOffsets[Cache]: " + "adapterPosition =" + adapterPosition + " ," +
                    "time=" + (System.nanoTime() - start) + " ," +
                    "outRect=" + outRect(outRect));
        } else {
            GridParams params = new GridParams(parent, view, adapterPosition);
            // The subclass sets spacings and edges here, before the calc methods run, because
            // those methods read what it stores through the GridParams setters; any value left
            // unset stays 0.
            onGridItemInit(params.layoutId, params);
            int[] rectLeftRight = params.calcRectLeftRight();
            int[] rectTopBottom = params.calcRectTopBottom();
            outRect.left = rectLeftRight[0];
            outRect.right = rectLeftRight[1];

            outRect.top = rectTopBottom[0];
            outRect.bottom = rectTopBottom[1];
            // A copy is stored so that later writes to outRect do not alter the cached value.
            if (mCacheGridParamsIndices) {
                mGridParamsCache.put(adapterPosition, new Rect(outRect));
            }
            Log.d(TAG, "getItemOffsets[NoCache]: " + "adapterPosition =" + adapterPosition + " ," +
                    "time=" + (System.nanoTime() - start) + " ," +
                    "params=" + params + " ," +
                    "outRect=" + outRect(outRect));
        }


    }

    /**
     * Formats the four offsets through dp, for log output only.
     */
    private String outRect(Rect outRect) {
        return String.format(Locale.ENGLISH, "  top:%s , bottom:%s, left:%s, right:%s", dp(outRect.top), dp(outRect.bottom), dp(outRect.left), dp(outRect.right));
    }

    /**
     * Scales a pixel value to units of 8 relative to the card margin dimension, for logging: with
     * a 24 px margin, 48 px gives 48 * 8 / 24 = 16, truncated by integer division.
     */
    static int dp(int value) {
        @DimenRes int hwcolumnsystem_cs_card_margin = R.dimen.hwcolumnsystem_cs_card_margin;
        final int columnsystem_layout_marginLeft = ResUtils.getDimensionPixelSize2(hwcolumnsystem_cs_card_margin);
        final int guide_line_dp = 8;
        return value * guide_line_dp / columnsystem_layout_marginLeft;
    }

    public void setGridParamsCacheCacheEnabled(boolean enabled) {
        // The cache is cleared before the flag is switched off, because invalidGridParamsCache
        // clears only while caching is still enabled; enabling keeps existing entries.
        if (!enabled) {
            invalidGridParamsCache();
        }
        mCacheGridParamsIndices = enabled;
    }

    public void invalidGridParamsCache() {
        Logger.buildHeader(TAG, "invalidGridParamsCache");
        if (mCacheGridParamsIndices) {
            mGridParamsCache.clear();
        }
    }

    /**
     * Called on each uncached offset computation with the item's view type, so implementations can
     * pick spacings per layout through the GridParams setters.
     */
    public abstract void onGridItemInit(@LayoutRes int layoutId, @NonNull GridParams params);

    /**
     * Holds an item's grid position plus its spacing settings; the position fields are fixed at
     * construction, and the spacing fields start at 0 until set.
     */
    public static class GridParams {
        private final int layoutId;
        private final int adapterPosition;
        private final int spanCount;//列数
        private final int spanSize;//span范围
        private final int columnIndex;//第几列
        private final int rowIndex;//第几行
        private final int groupRowIndex;//同类型Layout 中 第几行
        private final boolean isGroupLastRow;
        private int horizontalSpace = 0;//每列间距
        private int verticalSpace = 0;//每行间距
        private int endEdge = 0; //结束边距 （cs：marginEnd）
        private int startEdge = 0; //起始边距 （cs：marginStart）

        private int topEdge = 0;//上边距
        private int bottomEdge = 0;//下边距

        GridParams(RecyclerView parent, View view, int adapterPosition) {
            this.adapterPosition = adapterPosition;
            GridLayoutManager layoutManager = ClassCastUtils.cast(parent.getLayoutManager(), GridLayoutManager.class);
            final RecyclerView.Adapter<?> adapter = parent.getAdapter();
            // Without a GridLayoutManager or an adapter, each position field is zeroed and
            // layoutId is -1.
            if (layoutManager == null || adapter == null) {
                this.layoutId = -1;
                this.spanCount = 0;
                this.spanSize = 0;
                this.columnIndex = 0;
                this.rowIndex = 0;
                this.groupRowIndex = 0;
                this.isGroupLastRow = false;
                return;
            }
            this.layoutId = layoutManager.getItemViewType(view);
            this.spanCount = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            this.spanSize = spanSizeLookup.getSpanSize(adapterPosition);
            // columnIndex is the span index where the item starts, not a count of items, so with
            // spanSize 2 the second item in a row has columnIndex 2.
            this.columnIndex = spanSizeLookup.getSpanIndex(adapterPosition, this.spanCount);
            this.rowIndex = spanSizeLookup.getSpanGroupIndex(adapterPosition, this.spanCount);
            int[] spanGroupIndex = getSpanGroupIndex(adapterPosition, this.spanCount, adapter, spanSizeLookup);
            this.groupRowIndex = spanGroupIndex[0];
            // The item is in its group's last row when its row index within the group reaches the
            // group's last row index.
            this.isGroupLastRow = groupRowIndex >= spanGroupIndex[1];
        }

        /**
         * *是否是最后一列
         */
        public boolean isLastColumn() {
            // True when the item's spans reach the row end: with spanCount 4, columnIndex 2 and
            // spanSize 2, 2 + 2 >= 4.
            return spanCount <= (columnIndex + spanSize);
        }

        /**
         * *是否是第一列
         */
        public boolean isFirstColumn() {
            return columnIndex == 0;
        }

        /**
         * *是否是组中第一行
         */
        public boolean isGroupFirstRow() {
            return groupRowIndex == 0;
        }

        /**
         * *是否是组中最后行
         */
        public boolean isGroupLastRow() {
            return isGroupLastRow;
        }

        /**
         * *是否是第一行
         */
        public boolean isFistRow() {
            return rowIndex == 0;
        }

        /**
         * 设置每行间距
         */
        public GridParams setVerticalSpace(int s) {
            this.verticalSpace = s;
            return this;
        }

        public GridParams setTopEdge(int topEdge) {
            this.topEdge = topEdge;
            return this;
        }

        public GridParams setBottomEdge(int bottomEdge) {
            this.bottomEdge = bottomEdge;
            return this;
        }

        /**
         * 设置每列间距
         */
        public GridParams setHorizontalSpace(int s) {
            this.horizontalSpace = s;
            return this;
        }


        /**
         * 同 marginStart
         *
         * @param s 起始边距 （cs：marginStart）
         */
        public GridParams setStartEdge(int s) {
            this.startEdge = s;
            return this;
        }

        /**
         * 同 marginEnd
         *
         * @param s 结束边距 （cs：marginEnd）
         */
        public GridParams setEndEdge(int s) {
            this.endEdge = s;
            return this;
        }

        /**
         * Splits a row's total horizontal space (startEdge + gaps + endEdge) equally into
         * eachSpace per item, then gives each item a left part that completes the gap after the
         * previous item's right part. With spanCount 3, spanSize 1, startEdge 16, horizontalSpace
         * 8 and endEdge 16, eachSpace is 48 / 3 = 16. Column 0 gets left 16 and right 0, column 1
         * gets left 8 - 0 = 8 and right 8, and column 2 gets left 8 - 8 = 0 and right 16, which
         * equals endEdge.
         */
        private int[] calcRectLeftRight() {
            int[] r = new int[2];
            int eachSpace = getEachGridSpace();
            int rectLeft;
            int rectRight;
            int prevMarginRight = getPrevRectRight(this.columnIndex, eachSpace);
            if (this.isFirstColumn()) {
                rectLeft = this.startEdge;
                rectRight = eachSpace - rectLeft;
            } else if (this.isLastColumn()) {
                rectLeft = horizontalSpace - prevMarginRight;
                rectRight = eachSpace - rectLeft;
                // This only logs when the last item's right offset differs from endEdge, for
                // example after integer division in getEachGridSpace; the computed value is still
                // applied.
                if (rectRight != endEdge) {
                    Logger.buildHeader(TAG, "calcRectLeftRight error ColumnIndex"
                            + columnIndex + ", HorizontalSpace - marginLeft= "
                            + dp(horizontalSpace - rectLeft)
                            + ",endEdge=" + dp(endEdge));
                }
            } else {
                rectLeft = horizontalSpace - prevMarginRight;
                rectRight = eachSpace - rectLeft;
            }

            // right-to-left layouts swap the left and right offsets
            if (FrameworkUtils.isRtl()) {
                r[0] = rectRight;
                r[1] = rectLeft;
            } else {
                r[0] = rectLeft;
                r[1] = rectRight;
            }
            Logger.buildHeader(TAG, "calcRectLeftRight: " +
                    "ColumnIndex" + this.columnIndex + "," +
                    "prevMarginRight=" + dp(prevMarginRight) + "," +
                    "rectLeft=" + dp(rectLeft) + "," +
                    "rectRight=" + dp(rectRight));
            return r;
        }

        /**
         * Replays the split from column 0 in steps of this item's spanSize to find the right
         * offset of the item just before columnIndex, returning 0 for the first column. At each
         * step the right offset is eachSpace minus that step's left offset, and the left offset is
         * horizontalSpace minus the previous right offset.
         */
        private int getPrevRectRight(int columnIndex, int eachSpace) {
            int prevMarginRight = 0;
            for (int i = 0; i < columnIndex; i += spanSize) {
                if (i == 0) {
                    prevMarginRight = eachSpace - startEdge;
                } else {
                    prevMarginRight = eachSpace - (horizontalSpace - prevMarginRight);
                }
            }
            return prevMarginRight;
        }

        private int getEachGridSpace() {
            // gridCount is how many items of this span size fit in a row, for example spanCount 6
            // and spanSize 2 give 3; the division on the return line drops any remainder.
            int gridCount = this.spanCount / spanSize;
            int allSpace = this.startEdge + (gridCount - 1) * this.horizontalSpace + this.endEdge;
            Logger.buildHeader(TAG, "getEachGridSpace: " +
                    "allSpace=" + dp(allSpace) + ", " +
                    "startEdge=" + dp(startEdge) + "," +
                    "endEdge=" + dp(endEdge) + "," +
                    "HorizontalSpace=" + dp(horizontalSpace));

            return allSpace / gridCount;
        }

        /**
         * Returns {row of adapterPosition within its group, last row index of the group}, where
         * the group is the contiguous run of positions sharing this item's view type. It walks the
         * group's span sizes and starts a new row whenever a row fills exactly or would overflow.
         */
        private int[] getSpanGroupIndex(int adapterPosition, int spanCount, RecyclerView.Adapter adapter, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
            int[] indexes = new int[2];

            int currentLayoutId = adapter.getItemViewType(adapterPosition);
            int itemCount = adapter.getItemCount();

            int firstPosition = 0;
            int lastPosition = adapterPosition;

            // Scans backward, then forward, for the bounds of the same-type run around
            // adapterPosition.
            for (int i = adapterPosition; i >= 0; i--) {
                if (currentLayoutId != adapter.getItemViewType(i)) {
                    break;
                }
                firstPosition = i;
            }
            for (int i = adapterPosition + 1; i < itemCount; i++) {
                if (currentLayoutId != adapter.getItemViewType(i)) {
                    break;
                }
                lastPosition = i;
            }
            int myCount = spanSizeLookup.getSpanSize(adapterPosition);
            int lastCount = spanSizeLookup.getSpanSize(lastPosition);
            int currentSize = 0;
            int myIndex = 0;
            int lastIndex = 0;
            int myStartSize = -1;
            // Counts rows over the items before lastPosition, with myIndex counting only rows
            // closed before adapterPosition. With spanCount 4, five items of span 2 and
            // adapterPosition 3, rows close at i = 1 and i = 3, giving myIndex 1 and lastIndex 2,
            // so the item is in row 1 and not the last row.
            for (int i = firstPosition; i < lastPosition; i++) {
                if (i == adapterPosition) {
                    myStartSize = currentSize;
                }
                int spanSize = spanSizeLookup.getSpanSize(i);
                currentSize += spanSize;
                if (currentSize == spanCount) {
                    if (i < adapterPosition) {
                        myIndex += 1;
                    }
                    lastIndex += 1;
                    currentSize = 0;
                } else {
                    // An item that overflows the row starts the next row, so currentSize restarts
                    // at that item's own span.
                    if (currentSize > spanCount) {
                        if (i < adapterPosition) {
                            myIndex += 1;
                        }
                        lastIndex += 1;
                        currentSize = spanSize;
                    }
                }
            }
            // The last item is left out of the loop; it opens a new row if it does not fit after
            // the partial row.
            if ((currentSize + lastCount) > spanCount) {
                lastIndex += 1;
            }
            // When adapterPosition is lastPosition the loop never reaches it, so its start is the
            // leftover currentSize.
            if (myStartSize < 0) {
                myStartSize = currentSize;
            }
            // An item that would overflow its row belongs to the next one: with spanCount 4 and
            // spans 3 then 3, the second item starts at 3, and 3 + 3 > 4, so myIndex becomes 1.
            if ((myStartSize + myCount) > spanCount) {
                myIndex += 1;
            }
            indexes[0] = myIndex;
            indexes[1] = lastIndex;
            return indexes;
        }

        /**
         * The top offset is topEdge on the group's first row and verticalSpace otherwise, so the
         * space between rows comes only from the lower row's top. The bottom offset is bottomEdge
         * on the group's last row and 0 elsewhere.
         */
        private int[] calcRectTopBottom() {
            int[] r = new int[2];
            r[0] = isGroupFirstRow() ? topEdge : verticalSpace;
            r[1] = isGroupLastRow() ? bottomEdge : 0;
            return r;
        }

        @Override
        public String toString() {
            return "GridParams{" +
                    "layoutId=" + layoutId +
                    ", adapterPosition=" + adapterPosition +
                    ", spanCount=" + spanCount +
                    ", spanSize=" + spanSize +
                    ", columnIndex=" + columnIndex +
                    ", rowIndex=" + rowIndex +
                    ",第一列=" + isFirstColumn() +
                    ",最后一列=" + isLastColumn() +
                    ", GroupIndex=" + groupRowIndex +
                    " ,组第一列= " + isGroupFirstRow() +
                    " ,组最后列= " + isGroupLastRow() +
                    '}';
        }
    }
}

/*
 * Supplies a GridLayoutManager whose span count is the least common multiple of the per-layout
 * column counts the caller registers in ItemColumn, so each item's span size is that count divided
 * by its layout's columns. getLayout runs the ItemSpanCreateAction callback to fill ItemColumn and
 * installs a SpanSizeLookup that resolves each position's layout id through the GridSpanAdapter.
 * When the context resolves to a BaseActivity, it also recomputes the span count on configuration
 * changes. setLayoutIdAdapter must be called before getLayout, which uses the adapter immediately.
 */
package com.huawei.hicloud.databinding.item;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.ArrayUtils;

public class GridMultiSpanItemLayout implements ItemLayout {
    private static final String TAG = "GridMultiSpanItemLayout";
    /**
     * Reused across callback runs, so entries from earlier runs remain unless the callback
     * overwrites them for the same layout id.
     */
    private final ItemColumn mItemColumn = new ItemColumn();
    private final ItemSpanCreateAction mItemSpanGetAction;
    private final int mOrientation;
    private final boolean mReverseLayout;
    private GridSpanAdapter mGridSpanAdapter;

    public GridMultiSpanItemLayout(int orientation, boolean reverseLayout, ItemSpanCreateAction getL) {
        this.mOrientation = orientation;
        this.mReverseLayout = reverseLayout;
        this.mItemSpanGetAction = getL;
    }

    public GridMultiSpanItemLayout(ItemSpanCreateAction getL) {
        this(GridLayoutManager.VERTICAL, false, getL);
    }

    @Override
    public RecyclerView.LayoutManager getLayout(Context context) {
        Logger.buildHeader(TAG, "getLayout: context:" + context);

        // Clears the adapter's span cache before span sizes are worked out for the new layout
        // manager.
        mGridSpanAdapter.invalidSpanCache();
        mItemSpanGetAction.onItemSpanCreated(mItemColumn);
        final int spanCount = mItemColumn.getSpanSize();
        Logger.buildHeader(TAG, "getLayout: SpanCount =" + spanCount);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount, mOrientation, mReverseLayout);
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the manager's current span count rather than one captured at creation, so
                // sizes follow setSpanCount after a configuration change.
                int spanCount = gridLayoutManager.getSpanCount();
                int layoutId = mGridSpanAdapter.getLayoutId(position);
                int spanSize = mItemColumn.getLayoutIdSpanSize(layoutId, spanCount);
                Logger.buildHeader(TAG, "getSpanSize: layoutId = " + layoutId + ",spanSize=" + spanSize);
                return spanSize;
            }

            @Override
            public void invalidateSpanIndexCache() {
                super.invalidateSpanIndexCache();
                // Keeps the adapter's own span cache in step with the lookup's index caches.
                mGridSpanAdapter.invalidSpanCache();
            }
        };
        spanSizeLookup.setSpanGroupIndexCacheEnabled(true);
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        BaseActivity activity = ClassCastUtils.cast(ActivityUtils.getActivity(context), BaseActivity.class);
        if (activity != null) {
            activity.addActivityStatusListener(new BaseActivity.OnActivityStatusListener() {
                @Override
                public void onConfigurationChanged() {
                    int oldSpanCount = gridLayoutManager.getSpanCount();
                    // Reruns the callback so column counts can change with the new configuration,
                    // then applies the recomputed span count to the existing manager.
                    mItemSpanGetAction.onItemSpanCreated(mItemColumn);
                    int newSpanCount = mItemColumn.getSpanSize();
                    Logger.buildHeader(TAG, "onConfigurationChanged newSpanCount=" + newSpanCount + ",oldSpanCount=" + oldSpanCount);
                    gridLayoutManager.setSpanCount(newSpanCount);
                }
            });
        }


        return gridLayoutManager;
    }

    void setLayoutIdAdapter(GridSpanAdapter adapter) {
        mGridSpanAdapter = adapter;
    }

    interface GridSpanAdapter {
        int getLayoutId(int position);

        void invalidSpanCache();
    }

    public interface ItemSpanCreateAction {
        void onItemSpanCreated(@NonNull ItemColumn itemColumn);
    }

    public static class ItemColumn {
        private final SparseIntArray layoutColumns = new SparseIntArray();

        /**
         * A repeated layoutId replaces its earlier column count.
         */
        public ItemColumn addColumn(@LayoutRes int layoutId, int column) {
            layoutColumns.put(layoutId, column);
            return this;
        }

        int getLayoutIdSpanSize(int layoutId, int maxSpanSize) {
            // With columns 2 and 3 registered, the span count is 6, so a 2-column layout gets span
            // 3 and a 3-column layout gets span 2.
            return SpanSizeCalculator.getSpanSize(layoutColumns.get(layoutId), maxSpanSize);
        }

        private int getSpanSize() {
            int[] v = new int[layoutColumns.size()];
            for (int i = 0; i < layoutColumns.size(); i++) {
                v[i] = layoutColumns.valueAt(i);
            }
            return SpanSizeCalculator.commonMultiple(v);
        }
    }

    static class SpanSizeCalculator {
        private SpanSizeCalculator() {
        }

        /**
         * 获取 每行 canShowColumns个 item 占用多少SpanSize
         *
         * @param canShowColumns 每行显示列数(≠ spanSize)
         * @param maxSpanSize    总SpanSize 数
         * @return 获取 每行 canShowColumns个 item 占用多少SpanSize
         */
        public static int getSpanSize(int canShowColumns, int maxSpanSize) {
            // Integer division: with maxSpanSize 6, 2 columns give 3 spans each and 4 columns give
            // 1.
            return maxSpanSize / canShowColumns;
        }

        /**
         * Least common multiple folded pairwise, for example {2, 3, 4}: lcm(2, 3) = 6, then lcm(6,
         * 4) = 12; returns 0 when ArrayUtils.isEmpty3 reports the array empty.
         */
        public static int commonMultiple(int[] numbers) {
            if (ArrayUtils.isEmpty3(numbers)) {
                return 0;
            }
            int result = numbers[0];
            for (int i = 1; i < numbers.length; i++) {
                result = commonMultiple(result, numbers[i]);
            }
            return result;
        }

        /**
         * Euclid's algorithm: commonDivisor(4, 6) recurses to (6, 4), then (4, 2), and returns 2.
         */
        private static int commonDivisor(int a, int b) {
            if (a % b == 0) {
                return b;
            } else {
                return (commonDivisor(b, a % b));
            }
        }

        private static int commonMultiple(int a, int b) {
            // a * b / gcd, for example 4 * 6 / 2 = 12; the product is computed first, in int.
            return a * b / commonDivisor(a, b);
        }
    }

}

/*
 * Builds a GridLayoutManager whose span count is the least common multiple of the column counts
 * registered per layout id, so each item spans that total divided by its layout's column count. A
 * GridItemColumnCreateAction fills the ItemColumnSet inside getLayout, and again on each
 * configuration change when the host is a BaseActivity, after which the manager's span count is
 * reset. The span lookup asks the GridItemLayoutAdapter for each position's layout id, and both
 * getLayout and span-cache invalidation clear that adapter's own cache. For this reason the
 * adapter must be set before getLayout runs.
 */
package com.huawei.hicloud.databinding.item;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;

/**
 * 多列布局采用的布局
 * 根据位置缓存SpanSize :
 *      {@link GridLayoutManager.SpanSizeLookup#setSpanGroupIndexCacheEnabled(boolean)}
 *      {@link GridLayoutManager.SpanSizeLookup#setSpanIndexCacheEnabled(boolean)}
 */
public class GridMultiColumnItemLayout implements ItemLayout {

    private static final String TAG = "GridMultiColumnItemLayout";
    private final int mOrientation;
    private final boolean mReverseLayout;
    private final GridItemColumnCreateAction mGridItemCreateAction;
    /**
     * One set per layout instance, filled in getLayout and filled again on configuration changes.
     */
    private final ItemColumnSet mItemColumnSet = new ItemColumnSet();
    private GridItemLayoutAdapter mGridItemLayoutAdapter;

    public GridMultiColumnItemLayout(GridItemColumnCreateAction columnCreateAction) {
        this(GridLayoutManager.VERTICAL, false, columnCreateAction);
    }

    public GridMultiColumnItemLayout(int orientation, boolean reverseLayout, GridItemColumnCreateAction gridItemCreateAction) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
        mGridItemCreateAction = gridItemCreateAction;
    }

    void setGridItemLayoutAdapter(GridItemLayoutAdapter gridItemLayoutAdapter) {
        this.mGridItemLayoutAdapter = gridItemLayoutAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayout(Context context) {
        Logger2.debug(TAG, "getLayout: context:" + context);
        // 初始状态的时候清空一次Span Cache
        mGridItemLayoutAdapter.invalidSpanCache();

        // 初始化数据
        mGridItemCreateAction.onCreatedItemColumnData(mItemColumnSet);
        // Worked example: layouts registered with 2 and 3 columns give a span count of 6. An empty
        // set gives 0.
        int spanCount = ItemColumnSet.getSpanSize(mItemColumnSet);
        Logger2.debug(TAG, "getLayout: SpanCount =" + spanCount);

        // 创建LayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount, mOrientation, mReverseLayout);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span count is read from the manager on every call, not captured, so a count
                // changed by a configuration change is used at once.
                int spanCount = gridLayoutManager.getSpanCount();
                int layoutId = getGridItemLayoutAdapter(GridMultiColumnItemLayout.this).getLayoutId(position);
                // 如果出现layoutId没设置，则返回1
                if (layoutId >= 0) {
                    // Example: with a span count of 6, a layout registered for 3 columns spans 6 /
                    // 3 = 2, and one registered for 2 columns spans 3.
                    int spanSize = getItemColumnSet(GridMultiColumnItemLayout.this).getLayoutIdSpanSize(layoutId, spanCount);
                    Logger2.debug(TAG, "getSpanSize: layoutId = " + layoutId + ",spanSize=" + spanSize + "");
                    return spanSize;
                } else {
                    Logger2.warn(TAG, "getSpanSize: error layoutId= " + layoutId);
                    return 1;
                }
            }

            @Override
            public void invalidateSpanIndexCache() {
                // The superclass clears the manager's own span index cache, and then the adapter's
                // layoutId cache is cleared too, so the two never disagree.
                super.invalidateSpanIndexCache();
                // 清空LayoutId与SpanSize的缓存，
                getGridItemLayoutAdapter(GridMultiColumnItemLayout.this).invalidSpanCache();
            }
        };
        // 定义[position, layoutId]与[spanSize]的关系，也就是一个item位置上的layoutId需要占用几个分支大小
        // {@link GridLayoutManager.SpanSizeLookup#setSpanIndexCacheEnabled(boolean)}
        spanSizeLookup.setSpanGroupIndexCacheEnabled(true);
        // Both caches let the manager skip recomputing span positions. Their correctness relies on
        // invalidateSpanIndexCache above and on the item-change invalidations.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);

        // 注册一个Activity配置变化监听
        BaseActivity baseActivity = ClassCastUtils.cast(ActivityUtils2.getActivity(context), BaseActivity.class);
        // The span count is recomputed on configuration changes only when the context resolves to
        // a BaseActivity. Otherwise it stays at the value computed here.
        if (baseActivity != null) {
            baseActivity.addStatusListener(new BaseActivity.ActivityStatusListener() {
                @Override
                public void onConfigurationChanged() {
                    int oldSpanCount = gridLayoutManager.getSpanCount();
                    // The create action runs again against the same ItemColumnSet. addColumn puts
                    // by layout id, so an id registered again gets its new column count.
                    getGridItemCreateAction(GridMultiColumnItemLayout.this)
                            .onCreatedItemColumnData(getItemColumnSet(GridMultiColumnItemLayout.this));
                    int newSpanCount = ItemColumnSet.getSpanSize(getItemColumnSet(GridMultiColumnItemLayout.this));

                    Logger2.debug(TAG, "onConfigurationChanged newSpanCount=" + newSpanCount +
                            ",oldSpanCount=" + oldSpanCount);
                    gridLayoutManager.setSpanCount(newSpanCount);
                }
            });
        }

        return gridLayoutManager;
    }

    static GridItemColumnCreateAction getGridItemCreateAction(GridMultiColumnItemLayout layout) {
        return layout.mGridItemCreateAction;
    }

    static GridItemLayoutAdapter getGridItemLayoutAdapter(GridMultiColumnItemLayout layout) {
        return layout.mGridItemLayoutAdapter;
    }

    static ItemColumnSet getItemColumnSet(GridMultiColumnItemLayout layout) {
        return layout.mItemColumnSet;
    }

    /**
     * 为LayoutId设置其占据的列数
     * 每一个item都需要设置layoutId与它column的对应关系
     */
    public static class ItemColumnSet {
        /**
         * Maps layout id to column count.
         */
        private final SparseIntArray layoutColumns = new SparseIntArray();

        public ItemColumnSet() {
        }

        /**
         * layoutId 对应的 layout 将会占据 column 列 ，Span 也就是 num/column
         *
         * @param layoutId 布局的ID {@link LayoutRes}
         * @param column 列 取值范围[1,spanSize]
         * @return 当前对象
         */
        public ItemColumnSet addColumn(@LayoutRes int layoutId, int column) {
            // The column count must be at least 1. A 0 would make the modulo in commonDivisor
            // throw ArithmeticException when the span count is computed.
            layoutColumns.put(layoutId, column);
            return this;
        }

        /**
         * Collects every registered column count, in key order, and folds them into one least
         * common multiple.
         */
        private int getSpanSize() {
            int[] columnNum = new int[layoutColumns.size()];
            for (int i = 0; i < layoutColumns.size(); i++) {
                columnNum[i] = layoutColumns.valueAt(i);
            }
            return SpanSizeCalculator.commonMultiple(columnNum);
        }

        int getLayoutIdSpanSize(int layoutId, int spanSize) {
            // SparseIntArray.get returns 0 for an unregistered id, and dividing by it throws
            // ArithmeticException. For this reason every layout id that can appear in the list has
            // to be registered.
            return SpanSizeCalculator.getSpanSize(layoutColumns.get(layoutId), spanSize);
        }

        static int getSpanSize(ItemColumnSet itemColumnSet) {
            return itemColumnSet.getSpanSize();
        }
    }

    private static class SpanSizeCalculator {
        /**
         * 求两个数的最大公约数
         *
         * @param num 被除数
         * @param div 除数，前一个除数为下一个被除数
         * @return 最大公约数，此处为获取最终的div
         */
        private static int commonDivisor(int num, int div) {
            // Euclid's algorithm, traced for (2, 3): 2 % 3 = 2, then (3, 2) leaves 1, then (2, 1)
            // leaves 0, so it returns 1.
            int remainder = num % div;
            while (remainder != 0) {
                num = div;
                div = remainder;
                remainder = num % div;
            }
            return div;
        }

        /**
         * 最小公倍数
         * 采用两个数的乘积，除以最大公约数
         *
         * @param columns 各布局的列数
         * @return 最小公倍数
         */
        public static int commonMultiple(int[] columns) {
            // 当数组为空时，返回0值
            if (CollectionUtils.isEmptyInts(columns)) {
                return 0;
            }
            // Folds from left to right. For {2, 3, 4}: lcm(2, 3) = 6, then lcm(6, 4) = 24 / 2 =
            // 12.
            int result = columns[0];
            for (int i = 1; i < columns.length; i++) {
                int cur = columns[i];
                int comm = commonMultiple(result, cur);
                result = comm;
            }
            return result;
        }

        private static int commonMultiple(int oneCol, int twoCol) {
            // 最小公倍数
            // 对两个数求公倍数 = x*y / (最大)公约数
            return oneCol * twoCol / commonDivisor(oneCol, twoCol);
        }

        public static int getSpanSize(int column, int spanSize) {
            // Integer division: when the column count does not divide the span count, the
            // remainder is dropped.
            return spanSize / column;
        }
    }

    public interface GridItemColumnCreateAction {
        /**
         * 当构建多列的数据时触发
         */
        void onCreatedItemColumnData(@NonNull ItemColumnSet itemColumnSet);
    }

}

/*
 * Turns each ProductGrid in the block's data into its header and grid adapters through
 * ProductAdapterFactory, passing along the block's click action and recycled view pool, and joins
 * all of them into one list in data order.
 */
package com.huawei.hiskytone.widget.productlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.hms.network.networkkit.api.ProductGrid;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 商品双列表
 */
public class ProductGridView extends BlockView<ProductGrid, Product2> {
    private static final String TAG = "ProductGridView";

    public ProductGridView(Context context) {
        super(context);
    }

    public ProductGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public List<DelegateAdapter.Adapter> toBlockViews(List<ProductGrid> dataList) {
        List<DelegateAdapter.Adapter> stickyAdapters = new LinkedList<>();
        // Grids that produce no adapters, because they are null or have no products, are logged
        // and skipped, so the result may be empty.
        for (ProductGrid grid : dataList) {
            List<DelegateAdapter.Adapter> adapterList = ProductAdapterFactory.createAdapters(grid, getOnClickAction(), getRecycledViewPool());
            if (CollectionUtils.isCollectionEmpty(adapterList)) {
                Logger2.error(TAG, "setData adapterList is null.");
                continue;
            } else {
                Logger2.info(TAG, "adapterList size is " + adapterList.size());
            }
            // Each grid adds its header adapter and then its grid adapter, keeping the grids in
            // the order of dataList.
            stickyAdapters.addAll(adapterList);
        }
        return stickyAdapters;
    }
}

/*
 * Builds vlayout DelegateAdapter lists for product grids. createAdapters turns one ProductGrid
 * into a header adapter followed by a grid adapter, both driven by a layout type taken from
 * getTotal, while createPairAdapter wraps a pair of grids in one adapter. Each adapter is
 * registered with a view type from ViewTypes; every adapter except the header also gets the
 * caller's RecycledViewPool.
 */
package com.huawei.hiskytone.widget.productlist;

import android.util.Log;
import android.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.hms.network.networkkit.api.ProductGrid;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * ProductAdapter工厂类
 */
public final class ProductAdapterFactory {

    private static final String TAG = "ProductAdapterFactory";

    public static List<DelegateAdapter.Adapter> createAdapters(ProductGrid data, ResultCallback10<Product2> actionCallback, RecyclerView.RecycledViewPool recycledViewPool) {
        Logger2.info(TAG, "getAdapters begin");
        List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
        // A null grid, or one without products, yields an empty list rather than null, and
        // ProductGridView treats that as nothing to show.
        if (data == null) {
            Logger2.info(TAG, "getAdapter data is null.");
            return adapterList;
        }

        List<Product2> productList = data.getProducts();
        if (CollectionUtils.isCollectionEmpty(productList)) {
            Log.i(TAG, "getAdapters productList is null.");
            return adapterList;
        }
        Logger2.info(TAG, "getAdapters productList size." + productList.size());

        // getTotal is used as a layout type, not as a count: 1 and 2 select dedicated grid view
        // types and any other value selects the default one; the header receives the same value.
        int type = data.getTotal();
        DelegateAdapter.Adapter headerAdapter = createHeaderAdapter(type, recycledViewPool);
        // The header is added before the grid adapter, so in the DelegateAdapter sequence it comes
        // first.
        adapterList.add(headerAdapter);
        DelegateAdapter.Adapter productGridAdapter = createGridAdapter(type, data, actionCallback, recycledViewPool);
        adapterList.add(productGridAdapter);
        Logger2.info(TAG, "getAdapters end");
        return adapterList;
    }

    private static DelegateAdapter.Adapter createGridAdapter(int type, ProductGrid data, ResultCallback10<Product2> actionCallback, RecyclerView.RecycledViewPool recycledViewPool) {
        ProductDisplayRecyclerListAdapter adapter = new ProductDisplayRecyclerListAdapter(type);
        try {
            // If bind throws, setValueCallback is skipped, and the adapter is still given a view
            // pool and returned.
            adapter.bind(data, ProductGrid.class);
            adapter.setValueCallback(actionCallback);
        } catch (IllegalDataException exc) {
            Logger2.warn(TAG, "ProductGridAdapter setBlockData exc " + exc.getMessage());
        }
        // type 1 maps to view type 1002, type 2 to 1003 and any other value to 1004.
        if (type == 1) {
            adapter.setViewPool2(ViewTypes.TYPE_GRID_ONE, recycledViewPool);
        } else if (type == 2) {
            adapter.setViewPool2(ViewTypes.TYPE_GRID_TWO, recycledViewPool);
        } else {
            adapter.setViewPool2(ViewTypes.TYPE_GRID_DEFAULT, recycledViewPool);
        }
        return adapter;
    }

    public static DelegateAdapter.Adapter createPairAdapter(Pair<ProductGrid, ProductGrid> data, ResultCallback10<Product2> actionCallback, RecyclerView.RecycledViewPool recycledViewPool) {
        SingleBlockAdapter<String, Pair<ProductGrid, ProductGrid>, Product2> adapter = new ProductTimeAndFluxAdapter();
        adapter.setData(data);
        adapter.setValueCallback(actionCallback);
        // TYPE_BASE + 1007 gives view type 2007, outside the 1001 to 1004 range defined in
        // ViewTypes.
        adapter.setViewPool2(ViewTypes.TYPE_BASE + 1007, recycledViewPool);
        return adapter;
    }

    private static DelegateAdapter.Adapter createHeaderAdapter(int productGridType, RecyclerView.RecycledViewPool recycledViewPool) {
        // The header is registered with a null pool, so the recycledViewPool argument has no
        // effect here.
        return new ProductTitleAdapter(productGridType).setViewPool2(ViewTypes.TYPE_HEADER, null);
    }

    /**
     * ViewTypes
     */

    interface ViewTypes {
        /**
         * 基数ViewTypes
         */
        int TYPE_BASE = 1000;
        /**
         * header
         */
        int TYPE_HEADER = ViewTypes.TYPE_BASE + 1;

        /**
         * 双单列adapter
         */
        int TYPE_GRID_ONE = ViewTypes.TYPE_BASE + 2;
        /**
         * 双双列adapter
         */
        int TYPE_GRID_TWO = ViewTypes.TYPE_BASE + 3;
        /**
         * default adapter
         */
        int TYPE_GRID_DEFAULT = ViewTypes.TYPE_BASE + 4;
    }
}

/*
 * Maintains the products cache from two events: 63 clears it directly, and 74 schedules a refresh
 * on GlobalExecutor. The refresh reuses the hard SIM mcc and the current coverages, and it ends
 * early when nothing is cached, so a cleared or empty cache stays empty until something else fills
 * it.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.cache.ProductsCache;
import com.huawei.android.vsim.interfaces.message.Products;
import com.huawei.android.vsim.interfaces.provider.ProviderInterface;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 产品缓存更新流程
 */
public class ProductsCacheFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "ProductsCacheFlow";

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info(TAG, (Object) "register dispatcher");
        dispatcher.registerHandler(63, this);
        dispatcher.registerHandler(74, this);
    }

    @Override
    public void onEvent2(int evt, Bundle data) {
        Logger.info(TAG, (Object) ("handle event " + evt));
        if (evt == 63) {
            ProductsCache.clear();
            return;
        }
        if (evt == 74) {
            requestProductsUpdate();
        }
    }

    private void requestProductsUpdate() {
        // onEvent2 returns after submitting and does not wait for the provider query.
        GlobalExecutor.getInstance4().submit(createUpdateTask());
    }

    private static Runnable createUpdateTask() {
        return new Runnable() {
            @Override
            public void run() {
                Products products = ProductsCache.getProducts();
                // Only an existing cache is refreshed: with no products or an empty list the task
                // ends without querying.
                if (products == null || ArrayUtils.isEmpty(products.getProducts())) {
                    return;
                }
                Logger.info(TAG, (Object) "update products cache");
                String mcc = ProductsCache.getHardSimMcc();
                // The new query result and the coverage list both go to cacheIfInCoverage, which
                // decides what is stored.
                ProductsCache.cacheIfInCoverage(ProviderInterface.getInstance().queryProducts(mcc),
                        CoverageCache.getInstance().getCoverages());
            }
        };
    }
}

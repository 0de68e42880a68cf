package com.huawei.hiskytone.controller.event;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.repositories.cache.ProductsCache;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

/**
 * 监听清除及更新事件，维护产品缓存
 *
 */
public class ProductsCacheFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "ProductsCacheFlow";

    private static Runnable createUpdateTask() {
        return new Runnable() {
            @Override
            public void run() {
                ProductList products = ProductsCache.getCachedProducts();
                // Products are refreshed only when some are already cached; an empty cache stays
                // empty until something else fills it.
                if (products != null && !CollectionUtils.isCollectionEmpty(products.getAllProducts())) {
                    Logger2.info(TAG, "update products cache");

                    // The MCC is read once, so the fetch uses the same region for the whole
                    // update.
                    final String mcc = ProductsCache.getCurrentMcc();

                    ProductsCache.updateProducts(
                        VSimManager2.getVSimPolicyService().getProducts(mcc),
                        CoverageCache.getInstance().getCoverages()
                    );
                }

                // Pay-after-use products are fetched with MCC "454" whenever that list is empty,
                // independent of the cached products above.
                if (CollectionUtils.isCollectionEmpty(ProductsCache.getPayAfterUseProducts())) {
                    Logger2.info(TAG, "update pay after use products cache from hk");
                    ProductsCache.setPayAfterUseProducts(VSimManager2.getVSimPolicyService()
                        .getProducts("454").getType6Products());
                }
                // Event 165 fires after every run, even when nothing was updated.
                EventDispatcher.getInstance().notifyEvent(165, null);
            }
        };
    }

    private void submitUpdateTask() {
        GlobalExecutor.getInstance().submit(createUpdateTask());
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register dispatcher");
        dispatcher.registerHandler(63, this);
        dispatcher.registerHandler(74, this);
    }

    @Override
    public void onEvent(int event, Bundle param) {
        Logger2.info(TAG, "handle event " + event);
        switch (event) {
            case 63:
                // Clearing runs on the dispatching thread, while updates run on the global
                // executor, so a clear can interleave with an update still running.
                ProductsCache.clearCache();
                break;
            case 74:
                submitUpdateTask();
                break;
            default:
                break;
        }
    }
}

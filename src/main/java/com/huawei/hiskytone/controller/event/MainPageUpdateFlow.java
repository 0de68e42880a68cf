package com.huawei.hiskytone.controller.event;

import android.os.Bundle;

import com.huawei.hiskytone.repositories.cache.PayTypeLabelCache;
import com.huawei.hiskytone.repositories.cache.PopularLabelCache;
import com.huawei.hiskytone.repositories.cache.SearchCountryCache;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.repositories.cache.TagsCache;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 主页缓存更新流程
 *
 */
public class MainPageUpdateFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "MainPageUpdateFlow";

    private static final MainPageUpdateFlow INSTANCE = new MainPageUpdateFlow();

    private MainPageUpdateFlow() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static MainPageUpdateFlow getInstance() {
        return INSTANCE;
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        dispatcher.registerHandler(95, this);
    }

    @Override
    public void onEvent(int event, Bundle param) {
        // Each cache is reloaded unconditionally except the pay type labels, which are reloaded
        // only when their cache is invalid.
        if (95 == event) {
            Logger2.info(TAG, "CREATE_MAIN_ACTIVITY");
            SearchCountryCache.getInstance().fetchAsync();
            TagsCache.getInstance().fetchAsync();
            PopularLabelCache.getInstance().fetchAsync();
            ServiceParamsCache.getInstance().fetchAsync();
            if (!PayTypeLabelCache.getInstance().isCacheValid()) {
                PayTypeLabelCache.getInstance().fetchAsync();
            }
        }
    }
}

/*
 * Refreshes the main screen's configuration caches each time event 95 arrives, the only event it
 * subscribes to. One eager instance is exposed through getInstance, and the private constructor
 * keeps it the only one.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.cache.PayTypeLabelCache;
import com.huawei.android.vsim.cache.PopularLabelCache;
import com.huawei.android.vsim.cache.SearchCountryCache;
import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.cache.TagsCache;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 主界面相关配置文件更新
 */
public class MainPageUpdateFlow extends Flow implements Dispatcher.Handler {
    private static final MainPageUpdateFlow instance = new MainPageUpdateFlow();

    private static final String TAG = MainPageUpdateFlow.class.getSimpleName();

    private MainPageUpdateFlow() {
    }

    public static MainPageUpdateFlow getInstance() {
        return instance;
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        dispatcher.registerHandler(95, this);
    }

    @Override
    public void onEvent2(int evt, Bundle data) {
        if (95 == evt) {
            Logger.info(TAG, (Object) "CREATE_MAIN_ACTIVITY");

            // These four caches are fetched without regard to what they already hold, every time
            // the event fires.
            SearchCountryCache.restoreFromPreference().fetchWithoutCache();
            TagsCache.getInstance().fetchWithoutCache();
            PopularLabelCache.getInstance().fetchWithoutCache();
            ServiceParamsCache.restoreFromPreference().fetchWithoutCache();

            // Pay type labels are refetched only when the cache reports itself invalid, so
            // repeated events reuse a still-valid copy.
            if (!PayTypeLabelCache.getInstance().isCacheValid()) {
                PayTypeLabelCache.getInstance().fetchWithoutCache();
            }
        }
    }
}

/*
 * Clears the DataRepository2 cache whenever a registered event arrives. The event id and bundle
 * are only logged.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 景点更新事件响应。
 */
public class ScenicUpdateFlow extends AbstractEventListener {
    private static final String TAG = "ScenicUpdateFlow";

    /**
     * The lambda is created once per instance and kept in a field, so the same listener object is
     * handed to the dispatcher.
     */
    private final EventDispatcher.EventListener eventListener =
            (event, bundle) -> handleEvent(event, bundle);

    private static void handleEvent(int event, Bundle bundle) {
        Logger2.info(TAG, "handle event "+ event);
        // 清除缓存
        DataRepository2.get().clearCache();
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        dispatcher.registerHandlers(eventListener, 0, 95);
    }
}

/*
 * Event listener that reloads the in-memory VSim cell info cache. register subscribes it to event
 * 148 on the dispatcher. onEvent ignores both the event id and its arguments and calls load on the
 * cache singleton each time it runs.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.repositories.memory.VSimCellInfoMemoryCache;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * vsim小区信息内存缓存
 */
public class VsimCellInfoCacheFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "UpdateVsimCellInfoMemoryFlow";

    @Override
    public void register(EventDispatcher dispatcher) {
        // 更新vsim小区信息内存缓存的事件
        dispatcher.registerHandler(148, this);
    }

    /**
     * 事件消息
     * 1. 更新小区信息内存
     *
     * @param what 事件ID
     * @param args 事件参数
     */
    @Override
    public void onEvent(int what, Bundle args) {
        Logger2.debug(TAG, "handleEvent: update vsim cell info memory cache");
        VSimCellInfoMemoryCache.getInstance().load();
    }
}

/*
 * Static entry point with no state: register fetches the dispatcher once and hands it to each flow
 * in turn, reusing the status and configuration singletons but building a fresh CountryFlow on
 * every call.
 */
package com.huawei.hiskytone.vsim.event;

import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * VSim相关事件注册: attaches the VSim status, country and pay-after-use flows to the shared
 * EventDispatcher once the VSim AIDL interface is initialised.
 */
public final class VSimEvents {
    private static final String TAG = "VSimEvents";

    private VSimEvents() {
    }

    /**
     * 注册VSim状态、国家和先用后付配置的事件处理
     */
    public static void register() {
        Logger2.info(TAG, "register");
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        VSimStatusFlow.getInstance().register(dispatcher);
        new CountryFlow().register(dispatcher);
        PayAfterUseConfigFlow.getInstance().register(dispatcher);
    }
}

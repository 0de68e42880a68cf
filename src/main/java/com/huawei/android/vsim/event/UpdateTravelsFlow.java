/*
 * Keeps the travels memory cache in step with dispatcher events. A travel-info change records
 * whether VSimCode.isFatalCode accepts the reported code and may start a server fetch. A
 * network-connected event forces a cache update only while that recorded flag is true. Two events
 * clear the cache, and the first main-screen event forces one update. onAttached must run first so
 * that the dispatcher routes these ids to onEvent2.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.interfaces.message.VSimCode;
import com.huawei.android.vsim.memory.TravelsAvailableGetter;
import com.huawei.android.vsim.memory.TravelsMemoryCache;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class UpdateTravelsFlow extends Flow implements Dispatcher.Handler {
    /**
     * Registered in onAttached together with the ids that onEvent2 handles by branch.
     */
    private static final List<Integer> CORE_EVENTS = Arrays.asList(12, 10, 72);

    /**
     * 清缓存事件列表
     */
    private static final List<Integer> CACHE_CLEAR_EVENTS =
        Arrays.asList(65, 22);

    /**
     * vsim是否可用
     */
    private final AtomicBoolean vsimAvailable = new AtomicBoolean(false);

    /**
     * 是否已经主动请求过
     */
    private volatile boolean requested = false;

    @Override
    public void onEvent2(int eventId, Bundle bundle) {
        // 110: 行程信息变化；0: 网络已连接；95: 创建主界面
        if (110 == eventId) {
            Logger.info("UpdateTravelsFlow", (Object) "msg skytone core travel info changed");
            onTravelInfoChanged(bundle);
        } else if (0 == eventId) {
            onNetworkConnected();
        } else if (CACHE_CLEAR_EVENTS.contains(eventId)) {
            Logger.info("UpdateTravelsFlow",
                (Object) ("TravelsMemoryCache clear, event:" + eventId));
            TravelsMemoryCache.getInstance().clearCache();
        } else if (95 == eventId) {
            Logger.info("UpdateTravelsFlow",
                (Object) ("create_main_activity need request: " + !requested));
            // One-shot guard: after the first event 95, later ones only log and do not force
            // another update.
            if (!requested) {
                requested = true;
                TravelsMemoryCache.getInstance().forceUpdate();
            }
        } else {
            Logger.warn("UpdateTravelsFlow",
                "do not need UpdateAvailableServiceFlow, event:" + eventId);
        }
    }

    private void onNetworkConnected() {
        // Reads the flag written by the latest event 110; before any such event it is false, so
        // nothing is updated.
        if (vsimAvailable.get()) {
            Logger.info("UpdateTravelsFlow",
                (Object) "onNetworkConnected force update.");
            TravelsMemoryCache.getInstance().forceUpdate();
        }
    }

    /**
     * 处理本地消息
     *
     * @param bundle 消息内容
     */
    private void onTravelInfoChanged(Bundle bundle) {
        // A null bundle marks the service unavailable and skips both the code check and the server
        // fetch.
        if (bundle == null) {
            vsimAvailable.set(false);
            return;
        }
        // Bundle.getInt and getBoolean return 0 and false for missing keys, so a bundle without
        // them leaves the flag to isFatalCode(0) and requests no fetch.
        int code = bundle.getInt("srvCode");
        boolean suggestReq = bundle.getBoolean("suggestReq");
        Logger.info("UpdateTravelsFlow",
            (Object) ("onTravelInfoCacheChange(), code:" + code + ", suggestReq:" + suggestReq));
        if (VSimCode.isFatalCode(code)) {
            // 云卡服务可用
            vsimAvailable.set(true);
        } else {
            // 云卡服务不可用
            vsimAvailable.set(false);
        }

        if (suggestReq) {
            TravelsAvailableGetter.fetchTravelsFromServer(false);
        }
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info("UpdateTravelsFlow", (Object) "register dispatcher");
        // Copies CORE_EVENTS into an ArrayList because Arrays.asList gives a fixed-size list that
        // would reject addAll; the final list holds eight ids (3 + 2 + 3).
        List<Integer> list = new ArrayList<Integer>(CORE_EVENTS);
        list.addAll(CACHE_CLEAR_EVENTS);
        list.add(0);
        list.add(110);
        list.add(95);
        for (Integer event : list) {
            dispatcher.registerEvents(this, event);
        }
    }
}

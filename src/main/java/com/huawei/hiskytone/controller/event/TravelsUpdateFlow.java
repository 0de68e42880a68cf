/*
 * Keeps the travel memory cache current from dispatcher events. onTravelInfoChanged records in
 * forceUpdate whether the last travel result failed with a network error, and may start a pull
 * request. onNetworkConnected then forces a travel refresh only while that flag is set.
 * Cache-clear events empty the cache, and event 95 forces one refresh for the life of this
 * instance.
 */
package com.huawei.hiskytone.controller.event;

import android.os.Bundle;

import com.huawei.hiskytone.repositories.memory.TravelMemoryCache;
import com.huawei.hiskytone.repositories.memory.TravelsAvailableGetter;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 行程数据更新流程，根据事件刷新或清除行程缓存
 *
 */

public class TravelsUpdateFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String tag = "UpdateTravelsFlow";
    private static final List<Integer> travelEvents = Arrays.asList(12, 10, 72);
    private static final List<Integer> cacheClearEvents = Arrays.asList(
            65,
            22);
    /**
     * True only after an event 110 whose srvCode is a network error; a null bundle or any other
     * code clears it.
     */
    private final AtomicBoolean forceUpdate = new AtomicBoolean(false);
    /**
     * Marks that event 95 has already forced a refresh; volatile so a write from one thread is
     * seen by others.
     */
    private volatile boolean mainActivityRequested = false;

    private void onNetworkConnected() {
        if (forceUpdate.get()) {
            Logger2.info(tag, "onNetworkConnected force update.");
            TravelMemoryCache.getInstance().forceUpdate();
        }
    }

    private void onTravelInfoChanged(Bundle bundle) {
        if (bundle == null) {
            forceUpdate.set(false);
            return;
        }
        // Missing keys read as 0 and false, so a bundle without suggestReq never starts a pull.
        final int code = bundle.getInt("srvCode");
        final boolean suggestReq = bundle.getBoolean("suggestReq");
        Logger2.info(tag, "onTravelInfoCacheChange(), code:" + code + ", suggestReq:" + suggestReq);
        forceUpdate.set(ErrorCodeUtils.isNetworkError(code));
        if (suggestReq) {
            TravelsAvailableGetter.getFromServerWithPull(false);
        }
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(tag, "register dispatcher");
        // Copied into an ArrayList because the Arrays.asList list is fixed-size; 0, 110 and 95 are
        // then added as single ids.
        List<Integer> allEvents = new ArrayList<>(travelEvents);
        allEvents.addAll(cacheClearEvents);
        allEvents.add(0);
        allEvents.add(110);
        allEvents.add(95);
        for (final Integer eventId : allEvents) {
            dispatcher.registerHandlers(this, eventId);
        }
    }

    @Override
    public void onEvent(final int event, final Bundle bundle) {
        if (110 == event) {
            Logger2.info(tag, "msg skytone core travel info changed");
            onTravelInfoChanged(bundle);
        } else if (event == 0) {
            onNetworkConnected();
        } else if (cacheClearEvents.contains(event)) {
            Logger2.info(tag, "TravelsMemoryCache clear, event:" + event);
            TravelMemoryCache.getInstance().clear();
        } else if (95 == event) {
            /* 主界面创建时只请求一次 */
            Logger2.info(tag, "create_main_activity need request: " + !mainActivityRequested);
            // Only the first event 95 seen by this instance triggers a refresh; later ones just
            // log.
            if (!mainActivityRequested) {
                mainActivityRequested = true;
                TravelMemoryCache.getInstance().forceUpdate();
            }
        } else {
            Logger2.warn(tag, "do not need UpdateAvailableServiceFlow, event:" + event);
        }
    }
}

/*
 * Service contract for subscribing and notifying event listeners, starting activities with
 * caller-supplied route data, and order queries answered through MainThreadCallback2.
 * Implementations are looked up through ServiceLocator by the static get method.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.skytone.framework.ability.event.EventDispatcher;

public interface SkytoneService {

    void subscribe(EventDispatcher.EventListener eventListener);

    void unsubscribe(EventDispatcher.EventListener eventListener);

    void notifyListener(ServiceEvent event);

    /**
     * Takes the same inputs as startPage plus a SearchCountryItem.
     */
    void launchActivity(
        Class<? extends Activity> activityClass,
        String from,
        String action,
        SearchCountryItem searchCountryItem,
        String title,
        String extra
    );

    void startPage(
        Class<? extends Activity> activityClass,
        String from,
        String action,
        String title,
        String extra
    );

    void queryOrder(
        String id,
        CoverageBundle coverageBundle,
        MainThreadCallback2 callback
    );

    void sendRequest(
        String id,
        CoverageBundle coverageBundle,
        MainThreadCallback2 callback,
        boolean force
    );

    /**
     * Looks the implementation up on every call instead of caching it; the result when none is
     * registered depends on ServiceLocator.
     */
    static SkytoneService get() {
        return ServiceLocator.getService(SkytoneService.class);
    }
}

/*
 * Event listener that refreshes the service params cache. It subscribes the same instance to
 * events 20 and 0. onEvent calls ServiceParamsCache.tryUpdate unconditionally for event 20, but
 * for event 0 only while this app's package is in the foreground. Any other event is only logged.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.SysUtils;

public class ServiceParamsEventHandler extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String LOG_TAG = "ServiceParamsFlow";

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger.info("ServiceParamsFlow", "register dispatcher");
        dispatcher.registerHandler(20, this);
        dispatcher.registerHandler(0, this);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger.info("ServiceParamsFlow", "handle event " + event);
        if(event == 20) {
            ServiceParamsCache.getInstance().tryUpdate();
        }
        else if(event == 0) {
            // The foreground state is checked when the event arrives, so an event 0 received while
            // the app is in the background triggers no update.
            if(SysUtils.isPackageForeground(ApplicationContextHolder.getContext().getPackageName())) {
                ServiceParamsCache.getInstance().tryUpdate();
            }
        }
        else {
            Logger.info("ServiceParamsFlow", "no event match " + event);
        }
    }
}

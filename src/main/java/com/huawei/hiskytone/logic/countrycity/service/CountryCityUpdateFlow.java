/*
 * Ties a dispatcher event to a country/city data refresh: when attached, it registers a handler
 * under 0 and 95. The handler asks the routed CountryCityService to update its data.
 */
package com.huawei.hiskytone.logic.countrycity.service;

import android.os.Bundle;

import com.huawei.hiskytone.service.countrycity.CountryCityService;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * see {@link Flow}.
 */
public class CountryCityUpdateFlow extends Flow {

    /**
     * Ignores both the event code and the bundle. Every event delivered here triggers the same
     * updateData call.
     */
    private final Dispatcher.Handler updateHandler = new Dispatcher.Handler() {
        @Override
        public void onEvent2(int what, Bundle arg) {
            Logger.info("CountryCityUpdateFlow", "handle event " + what);
            Hive.INST.route(CountryCityService.class).updateData();
        }
    };

    @Override
    public void onAttached(Dispatcher dispatcher) {
        dispatcher.registerEvents(updateHandler, 0, 95);
    }
}

/*
 * Listens for dispatcher events and, for each one delivered, logs the event id and calls
 * SkytoneHttpService.get().refresh(). The handler reads nothing from the event besides its id and
 * never reads the bundle.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

public class CountryCityUpdateFlow extends AbstractEventListener
{
    private static final String TAG = "CountryCityUpdateFlow";
    private final EventDispatcher.EventListener eventListener = (event, bundle) -> handleEvent(event, bundle);

    private static void handleEvent(int event, Bundle bundle)
    {
        Logger.info(TAG, "handle event " + event);
        SkytoneHttpService.get().refresh();
    }

    @Override
    public void register(EventDispatcher dispatcher)
    {
        // Hands the dispatcher the same listener instance held in the field, with the arguments 0
        // and 95.
        dispatcher.registerHandlers(eventListener, 0, 95);
    }
}

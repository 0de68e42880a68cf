/*
 * Forwards each StateEvent2 this Hive event handler receives to the default EventBus, where
 * subscribers get it unchanged.
 */
package com.huawei.skytone.notify.notification;

import com.huawei.hive.service.EventHandler;
import com.huawei.hms.network.networkkit.api.StateEvent2;

import org.greenrobot.eventbus.EventBus;

public class NotifyStatusEventHandler implements EventHandler<StateEvent2> {

    @Override
    public void handle(StateEvent2 data) {
        EventBus.getDefault().post(data);
    }
}

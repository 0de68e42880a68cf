/*
 * Forwards each NotifyEvent this Hive event handler receives to the default EventBus, where
 * subscribers get it unchanged.
 */
package com.huawei.skytone.notify.notification;

import com.huawei.hive.service.EventHandler;
import com.huawei.skytone.notify.event.NotifyEvent;

import org.greenrobot.eventbus.EventBus;

public class NotifyEventHandler implements EventHandler<NotifyEvent> {

    @Override
    public void handle(NotifyEvent data) {
        EventBus.getDefault().post(data);
    }
}

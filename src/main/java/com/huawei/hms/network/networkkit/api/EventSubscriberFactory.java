/*
 * Pairs a subscription check with creating an EventBus Poster for a given bus.
 */
package com.huawei.hms.network.networkkit.api;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Poster;

public interface EventSubscriberFactory {
    boolean isSubscribed();

    Poster createSubscriber(EventBus eventBus);
}

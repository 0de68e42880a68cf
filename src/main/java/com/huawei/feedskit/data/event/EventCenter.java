/*
 * The feed's single Dispatcher, named "FeedsEventCenter". Senders and listeners meet only through
 * getInstance, and event ids such as 3001 and 3365 are their shared keys.
 */
package com.huawei.feedskit.data.event;

import com.huawei.hicloud.framework.event.Dispatcher;

/**
 * The feed's event bus (refresh, city, channel and network events), one dispatcher for the SDK.
 */
public final class EventCenter extends Dispatcher {
    private static final EventCenter INSTANCE = new EventCenter();

    private EventCenter() {
        super("FeedsEventCenter");
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }
}

package com.huawei.hms.network.networkkit.api;

import org.greenrobot.eventbus.EventBus;

/**
 * Immutable record of a failed event delivery; the fields are set once in the constructor.
 */
public final class SubscriberExceptionEvent {
    /** The event bus in which this failure occurred. */
    public final EventBus eventBus;
    /** The Throwable thrown by a subscriber. */
    public final Throwable throwable;
    /** The event that could not be delivered. */
    public final Object causingEvent;
    /** The subscriber that threw the Throwable. */
    public final Object causingSubscriber;

    public SubscriberExceptionEvent(EventBus eventBus, Throwable throwable, Object causingEvent,
        Object causingSubscriber) {
        this.eventBus = eventBus;
        this.throwable = throwable;
        this.causingEvent = causingEvent;
        this.causingSubscriber = causingSubscriber;
    }
}

/*
 * Immutable event carrying a single int id fixed at construction, and receivers branch on that id.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * EventBus message carrying an event id (written from the home fragments: the destination page
 * reloads on 10000 and refreshes its blocks on 10003).
 */
public class EventMessage {
    /**
     * Final, so one message can't be reused for another id.
     */
    private final int eventId;

    /**
     * @param eventId 事件id
     */
    public EventMessage(int eventId) {
        this.eventId = eventId;
    }

    /**
     * @return 事件id
     */
    public int getEventId() {
        return eventId;
    }
}

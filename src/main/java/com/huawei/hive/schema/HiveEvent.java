package com.huawei.hive.schema;

/**
 * This is a HiveEvent class.
 */
public class HiveEvent {

    /**
     * returns Returns the concrete Event type.
     *
     * @return Event type class
     */
    public Class<? extends HiveEvent> getEventType() {
        // Returns the runtime class, so a subclass reports its own type and not HiveEvent.
        return getClass();
    }

    /**
     * returns Parse the current event to an event that can be serialized and returned.
     *
     * @return current event
     */
    public HiveEvent restore() {
        // The base event already has a form that can be returned, so it returns itself. Subclasses
        // may override this.
        return this;
    }

}

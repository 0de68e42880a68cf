package com.huawei.hive.service;

import com.huawei.hive.schema.HiveEvent;

/**
 * This is a EventAcceptor interface.
 */
public interface EventAcceptor<T extends HiveEvent> {

    /**
     * Returns true if the paired handler should receive this event.
     */
    boolean accept(T event);

}

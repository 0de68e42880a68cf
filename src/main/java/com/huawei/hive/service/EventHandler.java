package com.huawei.hive.service;

import com.huawei.hive.schema.HiveEvent;

/**
 * This is a EventHandler interface.
 */
public interface EventHandler<T extends HiveEvent> {

    /**
     * Processes an event whose acceptor has let it through.
     */
    void handle(T event);

}

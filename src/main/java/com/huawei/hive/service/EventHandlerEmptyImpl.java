package com.huawei.hive.service;

import com.huawei.hive.schema.HiveEvent;

/**
 * This is a EventHandler is empty.
 */
public class EventHandlerEmptyImpl implements EventHandler {

    /**
     * Does nothing on purpose, so events sent to it are dropped.
     */
    @Override
    public void handle(HiveEvent event) {
    }

}

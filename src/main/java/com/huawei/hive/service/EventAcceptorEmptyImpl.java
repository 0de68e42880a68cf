package com.huawei.hive.service;

import com.huawei.hive.schema.HiveEvent;

/**
 * This is a EventAcceptor is empty.
 */
public class EventAcceptorEmptyImpl implements EventAcceptor {

    /**
     * This accepts every event, so a handler paired with it gets every event of its type.
     */
    @Override
    public boolean accept(HiveEvent event) {
        return true;
    }

}

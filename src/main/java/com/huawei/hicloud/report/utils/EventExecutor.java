/*
 * Supplies a single eagerly created executor for event tasks, built through the ThreadExecutor
 * constructor with pool sizes 4 and 5, the label "event" and queue size 100.
 */
package com.huawei.hicloud.report.utils;

import com.huawei.hicloud.base.concurrent.ThreadExecutor;

public class EventExecutor extends ThreadExecutor {
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 5;
    private static final int QUEUE_SIZE = 100;
    private static final EventExecutor INSTANCE = new EventExecutor();

    public static EventExecutor getInstance() {
        return INSTANCE;
    }

    private EventExecutor() {
        super(CORE_POOL_SIZE, MAX_POOL_SIZE, "event", QUEUE_SIZE);
    }
}

/*
 * Holds one shared pool, named "report", on which HiAnalyticsReporter handles common-params events
 * away from the caller's thread; obtained only through getInstance.
 */
package com.huawei.hiskytone.statistics.hianalytics;

import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;

/**
 * Async executor
 */
class ReportExecutor extends AbstractThreadPool {
    private static final ReportExecutor INSTANCE = new ReportExecutor();

    private ReportExecutor() {
        super(1, 10, "report");
    }

    public static ReportExecutor getInstance() {
        return INSTANCE;
    }
}

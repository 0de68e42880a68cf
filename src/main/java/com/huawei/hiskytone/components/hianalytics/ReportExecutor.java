/*
 * Provides one shared, eagerly created executor; HiAnalyticsReport.onEvent runs event recording
 * and the upload check on it.
 */
package com.huawei.hiskytone.components.hianalytics;

import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;

/**
 * hianalytics上报线程池
 *
 */
public class ReportExecutor extends ThreadExecutor {

    private ReportExecutor() {
        super(15,20,100, "report");
    }

    private static final ReportExecutor executor = new ReportExecutor();

    public static ReportExecutor getInstance() {
        return executor;
    }
}

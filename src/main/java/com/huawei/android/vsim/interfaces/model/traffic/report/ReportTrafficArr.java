/*
 * Wraps an array of ReportTraffic entries, null until assigned, with no accessors.
 */
package com.huawei.android.vsim.interfaces.model.traffic.report;

/**
 * 流量日志缓存
 */
public class ReportTrafficArr {
    private ReportTraffic[] reportTraffic = null;
}

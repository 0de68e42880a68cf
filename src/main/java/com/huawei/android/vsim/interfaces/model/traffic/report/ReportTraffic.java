package com.huawei.android.vsim.interfaces.model.traffic.report;

/**
 * 流量日志: one cached traffic log entry of ReportTrafficArr
 */
public class ReportTraffic {


}

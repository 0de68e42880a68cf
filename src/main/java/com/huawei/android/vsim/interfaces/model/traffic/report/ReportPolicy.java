package com.huawei.android.vsim.interfaces.model.traffic.report;

/**
 * 流量日志缓存策略
 */
public class ReportPolicy {


}

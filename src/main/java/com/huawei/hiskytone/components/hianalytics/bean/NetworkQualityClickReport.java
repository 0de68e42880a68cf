/*
 * Reports which entry led to the network quality page, as an integer set through a plain setter
 * that does not return this; an unset entryType is reported as 0.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * 网络质量入口点击打点
 *
 */
public class NetworkQualityClickReport extends ReportBeanBase {
    /**
     * 入口来源
     */
    private int entryType;

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        reportMap.put("entry_type", String.valueOf(entryType));
        return reportMap;
    }
}

/*
 * Reports one settings status value. The event name can be set in a chain through withEventName,
 * and getReportMap writes only log_ver "1" and the status as a string.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * 设置 hi-analytics 上报实体bean类
 */
public class SettingsReport extends ReportBeanBase {

    /**
     * Stays 0 until setStatus is called, so an unset bean reports status "0".
     */
    private int status = 0;

    @Override
    public ReportBeanBase setEventName(String eventName) {
        return withEventName(eventName);
    }

    public SettingsReport withEventName(String eventName) {
        super.setEventName(eventName);
        return this;
    }


    public int getStatus() {
        return status;
    }


    public SettingsReport setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * 获取上报实体map
     *
     * @return map
     */
    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        reportMap.put("status", String.valueOf(getStatus()));
        return reportMap;
    }
}

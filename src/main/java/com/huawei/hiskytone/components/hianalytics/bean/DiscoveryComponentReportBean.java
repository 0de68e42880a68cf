/*
 * Reuses the parent's component report map, but sets log_ver to 1 and drops activity_name and
 * frag.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * 发现Tab页面中组件打点
 *
 */
public class DiscoveryComponentReportBean extends ComponentReportBean {
    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = super.getReportMap();
        // put replaces the parent's value in place, so log_ver keeps its first position in the
        // LinkedHashMap order.
        reportMap.put("log_ver", "1");
        reportMap.remove("activity_name");
        reportMap.remove("frag");
        return reportMap;
    }
}

/*
 * Reports a confirm-button click carrying only a log version, so the returned map always has
 * exactly one entry.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * 手动切换WLan和5G的确认按钮点击打点
 *
 */
public class ManualSwitchBtnClickReport extends ReportBeanBase {
    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        return reportMap;
    }
}

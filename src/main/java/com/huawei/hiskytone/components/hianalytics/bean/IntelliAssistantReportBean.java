/*
 * Reports the state of an intelligent switch as an integer under a fixed event name set in the
 * constructor.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * intelli assistant report bean
 *
 */
public class IntelliAssistantReportBean extends ReportBeanBase {
    private int activityChecked;

    public IntelliAssistantReportBean setActivityChecked(int activityChecked) {
        this.activityChecked = activityChecked;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        // activityChecked defaults to 0, so it is reported as "0" when setActivityChecked was
        // never called.
        reportMap.put("is_activity_checked", String.valueOf(activityChecked));
        return reportMap;
    }

    public IntelliAssistantReportBean() {
        super();
        // Each instance reports under the same event name, set once here.
        setEventName("hiskytone_action_intelli_switch");
    }
}

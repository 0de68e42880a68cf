/*
 * Reports a pop-up ad event with a fragment and an activity id, both set by chaining setters.
 * setEventName is sent through withPageName so that the returned reference keeps the
 * PopadReportBean type.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * report bean of popad.
 *
 */
public class PopadReportBean extends ReportBeanBase {
    private String fragment;
    private String activityId;

    @Override
    public ReportBeanBase setEventName(String pageName) {
        return withPageName(pageName);
    }

    public PopadReportBean setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public PopadReportBean setFragment(String fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * set page name.
     *
     * @param pageName page name
     * @return this.
     */
    public PopadReportBean withPageName(String pageName) {
        super.setEventName(pageName);
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        // Both keys are written even when null, so an unset fragment or activityId still appears
        // in the map, holding a null value.
        reportMap.put("fragment", fragment);
        reportMap.put("activityId", activityId);
        return reportMap;
    }
}

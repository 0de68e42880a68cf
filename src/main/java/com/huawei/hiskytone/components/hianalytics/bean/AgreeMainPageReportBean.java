package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * bean of agree main page
 *
 */
public class AgreeMainPageReportBean extends ReportBeanBase {
    private int activityChecked;

    /**
     * Both setters delegate to the typed variants, so base-class callers and fluent callers follow
     * the same path.
     */
    @Override
    public ReportBeanBase setActivityName(String activityName) {
        return withActivityName(activityName);
    }

    @Override
    public ReportBeanBase setEventName(String pageName) {
        return withPageName(pageName);
    }

    /**
     * set activity name.
     *
     * @param activityName activity name
     * @return this
     */
    public AgreeMainPageReportBean withActivityName(String activityName) {
        super.setActivityName(activityName);
        return this;
    }

    /**
     * set page name.
     *
     * @param pageName page name
     * @return this
     */
    public AgreeMainPageReportBean withPageName(String pageName) {
        super.setEventName(pageName);
        return this;
    }

    /**
     * set checked status
     *
     * @param activityChecked status
     * @return this
     */
    public AgreeMainPageReportBean setActivityChecked(int activityChecked) {
        this.activityChecked = activityChecked;
        return this;
    }

    private String getActivityChecked() {
        return String.valueOf(activityChecked);
    }

    /**
     * Insertion order is kept by LinkedHashMap, so keys are reported in the order they are put.
     */
    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "2");
        reportMap.put("activity_name", getActivityName());
        // An unset flag reports as "0", since the int field defaults to zero.
        reportMap.put("is_activity_checked", getActivityChecked());
        return reportMap;
    }
}

/*
 * Reports a mini bar event with one fragment value. setEventName is sent through withPageName so
 * that chained calls keep the MiniBarReportBean type.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * report bean of mini bar.
 *
 */
public class MiniBarReportBean extends ReportBeanBase {
    private String fragment;

    @Override
    public ReportBeanBase setEventName(String pageName) {
        return withPageName(pageName);
    }

    public MiniBarReportBean setFragment(String fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * set page name.
     *
     * @param pageName page name
     * @return this.
     */
    public MiniBarReportBean withPageName(String pageName) {
        super.setEventName(pageName);
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        // fragment is put even when null or never set, so the fragment key is always present in
        // the map.
        reportMap.put("fragment", fragment);
        return reportMap;
    }
}

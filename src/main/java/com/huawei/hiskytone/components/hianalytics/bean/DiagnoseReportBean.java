/*
 * Reports a diagnosis page event with at most one optional field, tab, besides the log version.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * diagnose report.
 *
 */
public class DiagnoseReportBean extends ReportBeanBase {
    private String tab;

    /**
     * Sending setEventName through withPageName lets callers that hold a ReportBeanBase reference
     * still set the page name, while withPageName itself returns the narrower type for chaining.
     */
    @Override
    public ReportBeanBase setEventName(String pageName) {
        return withPageName(pageName);
    }

    private String getTab() {
        return tab;
    }

    /**
     * tab
     *
     * @param tab string
     * @return this.
     */
    public DiagnoseReportBean setTab(String tab) {
        this.tab = tab;
        return this;
    }

    /**
     * withPageName
     *
     * @param pageName string
     * @return this.
     */
    public DiagnoseReportBean withPageName(String pageName) {
        super.setEventName(pageName);
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        // The check reads the field directly and the value is then fetched through getTab; both
        // give the same string, so tab is reported only when isEmpty7 finds it non-empty.
        if (!StringUtils.isEmpty7(tab)) {
            reportMap.put("tab", getTab());
        }
        return reportMap;
    }
}

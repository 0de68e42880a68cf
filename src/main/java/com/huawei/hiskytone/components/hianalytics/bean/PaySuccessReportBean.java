/*
 * Reports a payment success event whose map holds only log_ver. The page name goes to the base
 * bean through withPageName, so chained calls keep the PaySuccessReportBean type.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * pay success report bean.
 *
 */
public class PaySuccessReportBean extends ReportBeanBase {

    @Override
    public ReportBeanBase setEventName(String pageName) {
        return withPageName(pageName);
    }

    /**
     * set page name.
     *
     * @param pageName page name
     * @return this.
     */
    public PaySuccessReportBean withPageName(String pageName) {
        // The base bean stores the page name; this class keeps no state of its own.
        super.setEventName(pageName);
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        return reportMap;
    }
}

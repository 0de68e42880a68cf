/*
 * Reports a page event whose int fields use -1 to mean unset and whose string fields are dropped
 * when empty. getReportMap therefore emits, besides log_ver, only values that hold real content.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * my page report bean.
 *
 */
public class MyReportBean extends ReportBeanBase {
    /**
     * -1 marks a value as unset. Passing -1 to setRes or setBgProcRunChecked leaves that key out
     * of the report, while 0 is reported as "0".
     */
    private int res = -1;
    private String recommendType;
    private int bgProcRunChecked = -1;
    private String fragment = "";

    @Override
    public ReportBeanBase setEventName(String pageName) {
        return withPageName(pageName);
    }

    public MyReportBean setRes(int res) {
        this.res = res;
        return this;
    }

    public MyReportBean setBgProcRunChecked(int bgProcRunChecked) {
        this.bgProcRunChecked = bgProcRunChecked;
        return this;
    }

    public MyReportBean setRecommendType(String recommendType) {
        this.recommendType = recommendType;
        return this;
    }


    /**
     * set page name.
     *
     * @param pageName page name
     * @return this.
     */
    public MyReportBean withPageName(String pageName) {
        super.setEventName(pageName);
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        // Example: setRes(2) with bgProcRunChecked left at -1 and no recommendType yields only
        // log_ver=1 and res=2, plus fragment if isEmpty7 finds it non-empty.
        if (-1 != res) {
            reportMap.put("res", String.valueOf(res));
        }
        if (-1 != bgProcRunChecked) {
            reportMap.put("bg_proc_run_checked", String.valueOf(bgProcRunChecked));
        }
        if (!StringUtils.isEmpty7(fragment)) {
            reportMap.put("fragment", fragment);
        }
        if (!StringUtils.isEmpty7(recommendType)) {
            reportMap.put("recommendType", recommendType);
        }
        return reportMap;
    }
}

/*
 * Holds two integer values for a location dialog report, set through plain setters and read back
 * through getters; getReportMap turns them into strings and puts them after the log version.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * AppLocationDialog bean.
 *
 */
public class ConnectPopLocationBean extends ReportBeanBase {
    /**
     * 对话框来源
     */
    private int from = 0;

    /**
     * 对话框选择
     */
    private int res = 0;

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        // Both fields start at 0, so a bean whose setters were never called still reports from=0
        // and res=0 instead of leaving the keys out.
        reportMap.put("from", String.valueOf(getFrom()));
        reportMap.put("res", String.valueOf(getRes()));
        return reportMap;
    }

    /**
     * getFrom
     *
     * @return int
     */
    public int getFrom() {
        return from;
    }

    /**
     * getRes
     *
     * @return int
     */
    public int getRes() {
        return res;
    }

    /**
     * setFrom
     *
     * @param from int
     */
    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * setRes
     *
     * @param res int
     */
    public void setRes(int res) {
        this.res = res;
    }
}

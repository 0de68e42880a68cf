/*
 * Collects search fields (tag text, mcc, tab and a from value) and turns them into a report map.
 * The activity-name and event-name overrides go through the with- methods, which return the
 * SearchReport for chaining. The plain setters return nothing and cannot be chained.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * 搜索上报bean类
 */
public class SearchReport extends ReportBeanBase {

    private String tagText;
    private String mcc;
    private int tab;

    /**
     * Defaults to 0, so the from entry reads "0" when setFrom is never called.
     */
    private int from = 0;

    @Override
    public ReportBeanBase setActivityName(String activityName) {
        return withActivityName(activityName);
    }

    @Override
    public ReportBeanBase setEventName(String eventName) {
        return withEventName(eventName);
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public SearchReport withActivityName(String activityName) {
        super.setActivityName(activityName);
        return this;
    }

    public SearchReport withEventName(String eventName) {
        super.setEventName(eventName);
        return this;
    }

    /**
     * 获取上报实体map
     *
     * @return map
     */
    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        // log_ver, activity_name, tab and from are always written; tab reports "0" when unset, and
        // activity_name holds null if no name was set.
        reportMap.put("log_ver", "1");
        reportMap.put("activity_name", getActivityName());
        reportMap.put("tab", String.valueOf(tab));
        // mcc and tagtext are left out of the map when StringUtils.isEmpty reports them empty.
        if (!StringUtils.isEmpty(mcc)) {
            reportMap.put("mcc", mcc);
        }
        if (!StringUtils.isEmpty(tagText)) {
            reportMap.put("tagtext", tagText);
        }
        reportMap.put("from", String.valueOf(from));
        return reportMap;
    }
}

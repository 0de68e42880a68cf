/*
 * Page statistics event with builder-style setters that each return this. getEventParams builds
 * the report map in a fixed insertion order: log version, optional tab, source page and
 * transaction id.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 帮助与反馈埋点事件：所在tab、来源页面与事务id，动作名作为页面名上报
 */
public class HelpAnalyticsEvent extends PageStatisticsEvent {

    private static final String LOG_VER = "1";

    /**
     * 所在tab
     */
    private String tab;

    /**
     * 来源页面
     */
    private String fromPage;

    /**
     * 事务id
     */
    private String transId;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps keys in insertion order, so the report always lists log_ver first
        // and transId last.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("log_ver", LOG_VER);
        // The tab key is left out when tab is empty.
        if (!StringUtils3.isEmpty(tab)) {
            map.put("tab", tab);
        }
        // fromPage and transId are put even when null, unlike tab.
        map.put("fromPage", fromPage);
        map.put("transId", transId);
        return map;
    }

    public HelpAnalyticsEvent setTab(String tab) {
        this.tab = tab;
        return this;
    }

    /**
     * 设置动作名，作为页面名上报
     *
     * @param action 动作名
     * @return this
     */
    public HelpAnalyticsEvent setAction(String action) {
        // The action is not kept in this class; it is stored as the inherited page name.
        setPageName(action);
        return this;
    }

    public HelpAnalyticsEvent setFromPage(String fromPage) {
        this.fromPage = fromPage;
        return this;
    }

    public HelpAnalyticsEvent setTransId(String transId) {
        this.transId = transId;
        return this;
    }
}

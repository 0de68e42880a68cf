/*
 * Static helpers that build a small statistics event for one user action, fill its page type plus
 * an entry type or a status, and hand it to the HiAnalyticsReporter singleton through
 * setCommonParams. The class holds no state; each call creates a fresh event object.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

/**
 * Hianalytics reporter.
 */
public class HianalyticsReporter {
    /**
     * 事件上报。
     *
     * @param event     上报事件名。
     * @param entryType 进入方式。
     */
    public static void reportCustomEvent(String event, int entryType) {
        EntryTypeLog entryTypeLog = new EntryTypeLog();
        entryTypeLog.setPageType(event);
        entryTypeLog.setEntryType(entryType);
        HiAnalyticsReporter.getInstance().setCommonParams(entryTypeLog);
    }

    /**
     * 一键切网按钮点击上报。
     *
     */
    public static void reportManualSwitchBtnClick() {
        // Carries only the fixed page type; no entry type or status is set on this event.
        PageStatisticsEvent event = new LogVersionEvent();
        event.setPageType("hiskytone_manual_switch_btn_click");
        HiAnalyticsReporter.getInstance().setCommonParams(event);
    }

    /**
     * 一键切网点击上报。
     *
     * @param entryType 进入方式。
     */
    public static void reportManualSwitch(int entryType) {
        EntryTypeEvent event = new EntryTypeEvent();
        // Maps the incoming entry type to two reported values: 5 becomes 1, and any other value,
        // including 1, becomes 2.
        event.setEntryType(entryType == 5 ? 1 : 2);
        event.setPageType("hiskytone_manual_switch_click");
        HiAnalyticsReporter.getInstance().setCommonParams(event);
    }

    /**
     * 网络质量点击上报。
     *
     * @param entryType 进入方式。
     */
    public static void reportNetworkQualityClick(int entryType) {
        EntryTypeEvent event = new EntryTypeEvent();
        // Only 4 is rewritten, to 3; every other entry type is reported unchanged, for example 2
        // stays 2.
        event.setEntryType(entryType == 4 ? 3 : entryType);
        event.setPageType("hiskytone_network_quality_click");
        HiAnalyticsReporter.getInstance().setCommonParams(event);
    }

    /**
     * 事件上报。
     *
     * @param event 上报事件名。
     */
    public static void reportEvent(String event) {
        // Uses -1 as the status when the caller has none to give.
        reportEventWithValue(event, -1);
    }

    /**
     * 自定义事件上报。
     *
     * @param event  上报事件名。
     * @param status 状态码。
     */
    public static void reportEventWithValue(String event, int status) {
        LogStatusEvent logStatusEvent = new LogStatusEvent();
        logStatusEvent.setPageType(event);
        logStatusEvent.setStatus(status);
        HiAnalyticsReporter.getInstance().setCommonParams(logStatusEvent);
    }
}

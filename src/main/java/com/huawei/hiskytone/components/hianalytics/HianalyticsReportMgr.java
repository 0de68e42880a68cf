/*
 * Builds click-report beans for three UI actions, fixes each event name, maps the caller's entry
 * type onto reported codes, and hands each bean to HiAnalyticsReport.onEvent for asynchronous
 * recording.
 */
package com.huawei.hiskytone.components.hianalytics;

import com.huawei.hiskytone.components.hianalytics.bean.ManualSwitchBtnClickReport;
import com.huawei.hiskytone.components.hianalytics.bean.NetworkQualityClickReport;

/**
 * hianalytics上报管理类
 *
 */
public class HianalyticsReportMgr {
    /**
     * 上报网络质量点击
     *
     * @param entryType 入口类型
     */
    public static void reportNetworkQuality(int entryType) {
        // Entry type 4 is reported as 3, e.g. 4 becomes 3, while any other value such as 2 passes
        // through unchanged.
        if (4 == entryType) {
            entryType = 3;
        }
        NetworkQualityClickReport networkQualityClickReport = new NetworkQualityClickReport();
        networkQualityClickReport.setEntryType(entryType);
        networkQualityClickReport.setEventName("hiskytone_network_quality_click");
        HiAnalyticsReport.getInstance().onEvent(networkQualityClickReport);
    }

    /**
     * 上报快捷SIM卡切换按钮点击
     *
     * @param entryType 入口类型
     */
    public static void reportManualSwitchClick(int entryType) {
        // The manual-switch click reuses the network-quality bean type; only the event name and
        // entry code differ.
        NetworkQualityClickReport networkQualityClickReport = new NetworkQualityClickReport();
        // Collapses the entry type to two codes: 5 becomes 1, and any other value, e.g. 3, becomes
        // 2.
        entryType = (5 == entryType) ? 1 : 2;
        networkQualityClickReport.setEntryType(entryType);
        networkQualityClickReport.setEventName("hiskytone_manual_switch_click");
        HiAnalyticsReport.getInstance().onEvent(networkQualityClickReport);
    }

    /**
     * 上报快捷SIM卡切换专属按钮点击
     */
    public static void reportManualSwitchBtnClick() {
        ManualSwitchBtnClickReport manualSwitchBtnClickReport = new ManualSwitchBtnClickReport();
        manualSwitchBtnClickReport.setEventName("hiskytone_manual_switch_btn_click");
        HiAnalyticsReport.getInstance().onEvent(manualSwitchBtnClickReport);
    }

}

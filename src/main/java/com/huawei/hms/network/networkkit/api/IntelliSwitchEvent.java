/*
 * Analytics event for the intelligent-switch page. The constructor fixes the page name, and
 * getEventParams reports a log version plus whether the activity was checked, as strings in
 * insertion order.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.LinkedHashMap;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

/**
 * 打开智能切换上报
 */
public class IntelliSwitchEvent extends PageStatisticsEvent {

    private static final String ENABLED_FLAG = "1";
    private int activityChecked;

    public IntelliSwitchEvent() {
        setPageName("hiskytone_action_intelli_switch");
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> ret = new LinkedHashMap<>();
        ret.put("log_ver", "1");
        // activityChecked stays 0 unless set, so setActivityChecked(1) reports "1". LinkedHashMap
        // keeps log_ver ahead of this key.
        ret.put("is_activity_checked", String.valueOf(activityChecked));
        return ret;
    }

    public IntelliSwitchEvent setActivityChecked(int activityChecked) {
        this.activityChecked = activityChecked;
        return this;
    }
}

/*
 * Immutable analytics event for a push click, built from three integers and reported as a
 * four-entry ordered map.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 点击push打点 (the page-event form of TipsPushBean: push type, result and the message centre's
 * unread count, reported in that order after log_ver "1").
 */
public class PushClickLog extends PageStatisticsEvent {
    /**
     * All three fields are final and set only in the constructor, so one instance always reports
     * the same values.
     */
    private final int pushType;

    private final int result;

    //未读消息数
    private final int unreadMsgCount;

    /**
     * @param pushType push类型
     * @param result 结果
     * @param unreadMsgCount 消息中心消息数
     */
    public PushClickLog(int pushType, int result, int unreadMsgCount) {
        this.pushType = pushType;
        this.result = result;
        this.unreadMsgCount = unreadMsgCount;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // Every value is written, zero included, as its decimal string; for example (3, 0, 5)
        // gives log_ver=1, pushType=3, result=0, unreadMsgCount=5.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("log_ver", "1");
        params.put("pushType", String.valueOf(pushType));
        params.put("result", String.valueOf(result));
        params.put("unreadMsgCount", String.valueOf(unreadMsgCount));
        return params;
    }
}

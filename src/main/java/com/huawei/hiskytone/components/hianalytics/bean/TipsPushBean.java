/*
 * Immutable push-click report. The push type, result and unread message count are fixed in the
 * constructor, and getReportMap writes them after log_ver "1" as decimal strings.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * 点击push打点
 */

public class TipsPushBean extends ReportBeanBase {
    private final int pushType;
    private final int result;

    //未读消息数
    private final int unreadMsgCount;

    /**
     *
     * @param pushType  push类型
     * @param result  结果
     * @param unreadMsgCount 消息中心消息数
     */
    public TipsPushBean(int pushType, int result, int unreadMsgCount) {
        this.pushType = pushType;
        this.result = result;
        this.unreadMsgCount = unreadMsgCount;
    }


    /**
     * 获取上报实体map
     *
     * @return map
     */
    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        reportMap.put("pushType", String.valueOf(pushType));
        reportMap.put("result", String.valueOf(result));
        // The count is sent as is, so 3 unread messages report "3".
        reportMap.put("unreadMsgCount", String.valueOf(unreadMsgCount));
        return reportMap;
    }
}

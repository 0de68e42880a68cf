/*
 * Analytics event that reports whether logging is enabled. Its parameters always include log_ver,
 * and include status only after setStatus.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 日志开关状态事件
 *
 */
public class LogStatusEvent extends PageStatisticsEvent {
    // 开
    public static final int STATUS_ENABLED = 1;

    // 关
    public static final int STATUS_DISABLED = 0;

    /**
     * -1 marks an unset status, so status is left out of the parameters.
     */
    private int status = -1;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps insertion order. For example, after setStatus(1) the map is
        // log_ver=1 then status=1.
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("log_ver", "1");
        if (status != -1) {
            param.put("status", String.valueOf(status));
        }
        return param;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

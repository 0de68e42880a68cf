/*
 * Holds one analytics event under the compact JSON keys e, v and x: an event id, a log version and
 * string-to-string event data. The data map is a LinkedHashMap, so it keeps the JSON key order.
 */
package com.huawei.fastmessage.models.hianalytics;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * HiAnalytics表示的消息体
 */
@Keep
@Data
public class HiAnalyticsMessage implements Serializable {
    private static final long serialVersionUID = -4733452788725240943L;

    /**
     * 事件ID
     */
    @SerializedName("e")
    String eventId;

    /**
     * logVer版本号
     */
    @SerializedName("v")
    Integer logVer;

    /**
     * 事件数据
     */
    @SerializedName("x")
    LinkedHashMap<String, String> data;

}

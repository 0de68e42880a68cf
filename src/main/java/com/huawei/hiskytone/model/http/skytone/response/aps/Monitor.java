/*
 * Describes one monitoring entry attached to a content item: an event type, a retry flag and the
 * URLs for that event, filled by Gson. EventType lists the event type strings the field can be
 * compared against.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * 监控
 *
 */
@EqualsAndHashCode
@Getter
@Setter
@Keep
public class Monitor implements Serializable {
    private static final long serialVersionUID = -3645020510809287258L;

    /**
     * retryFlag
     */
    @SerializedName("retryFlag")
    private int retryFlag;

    /**
     * eventType
     */
    @SerializedName("eventType")
    private String eventType;

    /**
     * url
     */
    @SerializedName("url")
    private String[] url;

    /**
     * 获取监控url信息
     *
     * @return url url
     */
    public String[] getUrl() {
        // The field may be null after Gson deserialization; callers still get a non-null copy.
        return url == null ? new String[0] : url.clone();
    }

    /**
     * 设置url url
     *
     * @param url url
     */
    public void setUrl(String[] url) {
        // Stores a copy, or an empty array for null, so later changes to the passed array do not
        // alter this monitor.
        if (url == null) {
            this.url = new String[0];
        } else {
            this.url = url.clone();
        }
    }

    /**
     * 上报事件类型
     */
    public interface EventType {
        /**
         * 显示
         */
        String IMPRESSION = "imp";
        /**
         * 点击
         */
        String CLICK = "click";
        /**
         * 不感兴趣
         */
        String DISLIKE = "dislike";
    }
}

/*
 * Holds two integer limits for marketing notifications, defaulting to 2 per day and an interval of
 * 1, read from JSON keys that match the field names.
 */
package com.huawei.skytone.model.config.businessnotify;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

@Configurable(name ="NotifyParamsConfig")
@Keep
public class NotifyParamsConfig extends AbstractConfigurable {

    /**
     * 每天允许通知市场营销类消息的次数
     */
    @SerializedName(value = "notifyMktMsgNumPerDay")
    private int notifyMktMsgNumPerDay = 2;

    /**
     * 每次允许转发市场营销类消息的最小间隔时间
     */
    @SerializedName(value = "notifyMktMsgInterval")
    private int notifyMktMsgInterval = 1;

    /**
     * No range check is made, so zero or negative values are stored and returned as given.
     */
    public void setNotifyMktMsgInterval(int notifyMktMsgInterval) {
        this.notifyMktMsgInterval = notifyMktMsgInterval;
    }

    public void setNotifyMktMsgNumPerDay(int notifyMktMsgNumPerDay) {
        this.notifyMktMsgNumPerDay = notifyMktMsgNumPerDay;
    }

    /**
     * Returns 2 unless setNotifyMktMsgNumPerDay or deserialized data has replaced the default.
     */
    public int getNotifyMktMsgNumPerDay() {
        return notifyMktMsgNumPerDay;
    }

    public int getNotifyMktMsgInterval() {
        return notifyMktMsgInterval;
    }
}

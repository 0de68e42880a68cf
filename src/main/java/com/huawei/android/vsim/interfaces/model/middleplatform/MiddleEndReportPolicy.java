/*
 * Gson-mapped reporting policy holding two ints, a threshold on the number of cached exposure
 * records and a threshold on how long they are cached, each with a plain getter and setter. @Keep
 * and SerializedName keep the class and its JSON keys stable under code shrinking.
 */
package com.huawei.android.vsim.interfaces.model.middleplatform;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 动态曝光上报规则
 *
 */
@Keep
public class MiddleEndReportPolicy {
    /**
     * 曝光数据条数
     */
    @SerializedName("recordThreshold")
    private int recordThreshold;

    /**
     * 曝光数据缓存时间
     */
    @SerializedName("timeThreshold")
    private int timeThreshold;

    public void setRecordThreshold(int recordThreshold) {
        this.recordThreshold = recordThreshold;
    }

    public void setTimeThreshold(int timeThreshold) {
        this.timeThreshold = timeThreshold;
    }

    public int getRecordThreshold() {
        return recordThreshold;
    }

    public int getTimeThreshold() {
        return timeThreshold;
    }
}

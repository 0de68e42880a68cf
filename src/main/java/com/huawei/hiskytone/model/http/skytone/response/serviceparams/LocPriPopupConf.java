/*
 * Gson maps the JSON keys interval and count onto the two ints through @SerializedName, and @Keep
 * stops shrinking from renaming them, so parsing does not depend on the Java field names.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 位置权限弹窗配置：两次弹窗的最小间隔（秒）和最多弹窗次数。服务端未下发时为0，由调用方取默认值。
 */
@Keep
public class LocPriPopupConf {
    @SerializedName("interval")
    private int interval;

    @SerializedName("count")
    private int count;

    public int getCount() {
        return this.count;
    }

    public int getInterval() {
        return this.interval;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}

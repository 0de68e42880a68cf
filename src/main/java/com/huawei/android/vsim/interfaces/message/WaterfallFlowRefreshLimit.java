/*
 * Gson-mapped configuration of refresh count limits for waterfall-flow lists: a default limit plus
 * separate limits for the destination and discover pages. Values are kept as strings and start at
 * "20", "10" and "10" until JSON or a setter replaces them.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述:瀑布流列表刷新次数配置
 *
 */
@Keep
public class WaterfallFlowRefreshLimit {

    /**
     * Gson builds the object through its implicit no-argument constructor, so keys absent from the
     * JSON keep these initial strings; a JSON number such as 15 is read as the string "15".
     */
    @SerializedName("defaultRefreshLimit")
    private String defaultRefreshLimit = "20";

    @SerializedName("destnRefreshLimit")
    private String destnRefreshLimit = "10";

    @SerializedName("discoverRefreshLimit")
    private String discoverRefreshLimit = "10";

    /**
     * 设置默认刷新次数上限
     *
     * @param value 刷新次数上限
     */
    public void setDefaultRefreshLimit(String value) {
        // The value is stored as given, without any numeric check, and getDefaultRefreshLimit
        // returns it unchanged.
        defaultRefreshLimit = value;
    }

    /**
     * 设置目的地刷新次数上限
     *
     * @param value 刷新次数上限
     */
    public void setDestnRefreshLimit(String value) {
        destnRefreshLimit = value;
    }

    /**
     * 设置发现页刷新次数上限
     *
     * @param value 刷新次数上限
     */
    public void setDiscoverRefreshLimit(String value) {
        discoverRefreshLimit = value;
    }

    /**
     * Getter
     *
     * @return defaultRefreshLimit
     */
    public String getDefaultRefreshLimit() {
        return defaultRefreshLimit;
    }

    /**
     * Getter
     *
     * @return destnRefreshLimit
     */
    public String getDestnRefreshLimit() {
        return destnRefreshLimit;
    }

    /**
     * Getter
     *
     * @return discoverRefreshLimit
     */
    public String getDiscoverRefreshLimit() {
        return discoverRefreshLimit;
    }
}

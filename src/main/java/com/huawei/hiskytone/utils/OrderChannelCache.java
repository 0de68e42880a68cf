/*
 * Holds an order's channel and its channel extra string as a configurable model registered under
 * the name OrderProductChannelData. Both fields carry @SerializedName keys equal to their names,
 * so Gson maps them from those JSON keys. @Keep stops code shrinking from removing or renaming the
 * class, which this name-based mapping relies on. The accessors only store and return the values,
 * with no checks on null or empty input.
 */
package com.huawei.hiskytone.utils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * 缓存订单渠道和渠道扩展字段.
 *
 */
@Keep
@Configurable(name = "OrderProductChannelData")
public class OrderChannelCache extends AbstractConfigurable {
    private static final String TAG = "OrderProductChannelData";

    // 渠道扩展字段
    @SerializedName("channelExtra")
    private String channelExtra;

    // 订单渠道
    @SerializedName("orderChannel")
    private String orderChannel;

    /**
     * 设置渠道扩展字段.
     * @param channelExtra 订单的渠道扩展字段
     */
    public void setChannelExtra(String channelExtra) {
        this.channelExtra = channelExtra;
    }

    /**
     * 设置订单渠道.
     * @param orderChannel 订单渠道
     */
    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    /**
     * 获取订单渠道.
     * @return 获得订单渠道
     */
    public String getOrderChannel() {
        return orderChannel;
    }

    /**
     * 获取订单的渠道扩展字段.
     * @return 订单渠道扩展字段
     */
    public String getChannelExtra() {
        return channelExtra;
    }
}

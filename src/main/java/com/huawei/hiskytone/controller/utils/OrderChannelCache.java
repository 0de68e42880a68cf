/*
 * Serializable configuration model holding the two channel strings used when submitting an order,
 * orderChannel and channelExtra. Gson maps them by the JSON names in @SerializedName, and @Keep
 * stops shrinking from renaming or removing the class that reflection relies on.
 */
package com.huawei.hiskytone.controller.utils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * 提单渠道缓存类，保存orderChannel与channelExtra两个渠道字段
 */
@Keep
@Configurable(name = "OrderProductChannelData")
public class OrderChannelCache extends AbstractConfigurable {
    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6870692947806837858L;

    private static final String TAG = "OrderProductChannelData";

    /**
     * 提单渠道
     */
    @SerializedName("orderChannel")
    private String orderChannel;

    /**
     * 渠道字段
     */
    @SerializedName("channelExtra")
    private String channelExtra;

    /**
     * Returns null when the value was never set and was absent from the JSON.
     */
    public String getChannelExtra() {
        return channelExtra;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setChannelExtra(String channelExtra) {
        this.channelExtra = channelExtra;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }
}

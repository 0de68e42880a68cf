/*
 * Immutable holder for one share channel: a channel code, an icon value and a display name, set
 * once in the constructor and read through Lombok getters.
 */
package com.huawei.skytone.share.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class ChannelEntity {
    /**
     * 分享渠道
     */
    private int channel;

    /**
     * 分享icon
     */
    private int icon;

    /**
     * 分享文案
     */
    private String name;

    /**
     * 构造函数
     * @param channel channel
     * @param icon icon
     * @param name name
     */
    public ChannelEntity(int channel, int icon, String name) {
        this.channel = channel;
        this.icon = icon;
        this.name = name;
    }

    @Override
    public String toString() {
        // Lists all three fields; Lombok generates equals and hashCode over the same three.
        return "ChannelEntity{channel=" + channel + ", icon=" + icon + ", name='" + name + "'}";
    }
}

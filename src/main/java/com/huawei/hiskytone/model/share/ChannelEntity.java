/*
 * Describes one share channel by its identifier, icon resource ID and display name, with accessors
 * and an all-field constructor generated by Lombok.
 */
package com.huawei.hiskytone.model.share;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 文件名：ChannelEntity <br>
 * 描述：分享渠道实体类. <br>
 */
@Data
@AllArgsConstructor
public class ChannelEntity {
    /**
     * 渠道标识。
     */
    private int channel;

    /**
     * 渠道图标的资源ID
     */
    private int icon;

    /**
     * 渠道名字
     */
    private String name;

    @Override
    public String toString() {
        // Replaces the Lombok toString with a fixed format, e.g. ChannelEntity{channel=1, icon=2,
        // name='x'}.
        return "ChannelEntity{channel=" + channel + ", icon=" + icon + ", name='" + name + "'}";
    }
}

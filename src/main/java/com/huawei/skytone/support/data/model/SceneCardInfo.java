/*
 * All seven fields are strings, including height. Lombok's @Data generates accessors, equals,
 * hashCode and toString, @Keep protects the class from shrinking, and the class is Serializable
 * with a fixed serialVersionUID.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * <p> 景区详情页的场景卡片（快卡）信息 </p>
 */
@Keep
@Data
public class SceneCardInfo implements Serializable {

    private static final long serialVersionUID = 6188360283373957372L;

    /**
     * 卡片ID
     */
    private String id;

    /**
     * 卡片名称
     */
    private String name;

    /**
     * 卡片地址
     */
    private String url;

    /**
     * 卡片参数（json串），景区详情页会设置为景区名称
     */
    private String param;

    /**
     * 卡片高度，以卡片单位计，非数字时使用默认高度
     */
    private String height;

    /**
     * 快卡版本号
     */
    private String fastCardVer;

    /**
     * 卡片压缩包Hash值，形如"算法:值"
     */
    private String cardHashVer;
}

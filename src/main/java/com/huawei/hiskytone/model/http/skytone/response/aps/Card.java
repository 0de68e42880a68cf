/*
 * Gson-mapped bean for a card's display data: identifiers, titles, a logo and its path, a "more"
 * link with its name, a style descriptor, partner parameters and a trace id. Lombok adds only
 * getters and setters, so two Card objects are equal only if they are the same instance, unlike
 * Action or LinkInfo. Every field is a plain nullable reference and is null when its JSON key is
 * absent.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * 卡片响应bean类
 */
@Getter
@Setter
@Keep
public class Card implements Serializable {
    /**
     * Pinned serialVersionUID so Java serialization of Card keeps working across rebuilds while
     * the field set stays compatible.
     */
    private static final long serialVersionUID = -8142976808650358001L;

    /**
     * 卡片id
     */
    @SerializedName("cardId")
    private String cardId;

    /**
     * 卡片标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 卡片副标题
     */
    @SerializedName("subtitle")
    private String subtitle;

    /**
     * 渠道id
     */
    @SerializedName("channelId")
    private String channelId;

    /**
     * 更多按钮
     */
    @SerializedName("moreLink")
    private LinkInfo moreLink;

    /**
     * 卡片样式描述
     */
    @SerializedName("cardStyle")
    private PackageDescriptor cardStyle;

    /**
     * 动作参数
     */
    @SerializedName("partnerParamValue")
    private List<PartnerParam> partnerParamValue;

    /**
     * 渠道标识路径
     */
    @SerializedName("logoPath")
    private String logoPath;

    /**
     * logo
     */
    @SerializedName("logo")
    private String logo;

    /**
     * 更多链接名称
     */
    @SerializedName("moreLinkName")
    private String moreLinkName;

    /**
     * 追踪id
     */
    @SerializedName("apsTraceId")
    private String apsTraceId;
}

/*
 * Gson model of one service-center card, filled either by Gson through the @SerializedName keys or
 * by CardDeserializer. Lombok supplies the getters, setters, equals and hashCode, and Serializable
 * lets a card be passed whole between components.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>定义卡片document类实体</p>
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class Card implements Serializable {
    private static final long serialVersionUID = -9169753216017698826L;

    /**
     * Starts non-null, so a card whose JSON lacks cardId, or has it as null, keeps this initial
     * value.
     */
    @SerializedName("cardId")
    private String cardId = "";

    @SerializedName("title")
    private String title;

    /**
     * The JSON key subtitle maps to subTitle here, just as channelId maps to channel further down.
     */
    @SerializedName("subtitle")
    private String subTitle;

    @SerializedName("cardStyle")
    private CardStyle cardStyle;

    @SerializedName("logo")
    private String logo;

    @SerializedName("logoPath")
    private String logoPath;

    @SerializedName("moreLinkName")
    private String moreLinkName;

    @SerializedName("moreLink")
    private CardMoreLink moreLink;

    @SerializedName("extraParams")
    private ExtraParams extraParams;

    /**
     * Left out of equals and hashCode, so two cards that differ only in this trace id compare
     * equal.
     */
    @EqualsAndHashCode.Exclude
    @SerializedName("apsTraceId")
    private String apsTraceId;

    @SerializedName("channelId")
    private String channel;

    @SerializedName("partnerParamValue")
    private List<CardPartnerParamValue> partnerParamValue;
}

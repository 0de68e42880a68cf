/*
 * Holds one name and value pair tied to a partnerId, read from a card's partnerParamValue array. A
 * card may carry several, and equality compares all three strings.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>定义卡片需要透传的信息</p>
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class CardPartnerParamValue implements Serializable {
    private static final long serialVersionUID = -2516578468459371085L;

    @SerializedName("partnerId")
    private String partnerId;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;
}

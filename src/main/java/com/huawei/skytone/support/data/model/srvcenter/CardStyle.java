/*
 * Describes the style package a card is drawn from: where to fetch it, its hash, its package and
 * engine versions, and its display height, parsed from the card's cardStyle object.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>定义卡片样式包实体</p>
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class CardStyle implements Serializable {
    private static final long serialVersionUID = -8436969550189999530L;

    @SerializedName("packagePath")
    private String packagePath;

    @SerializedName("hash")
    private String hash;

    @SerializedName("packageVersion")
    private String packageVersion;

    @SerializedName("engineVersion")
    private String engineVersion;

    /**
     * A primitive, so it reads as 0 when the JSON omits height.
     */
    @SerializedName("height")
    private int height;
}

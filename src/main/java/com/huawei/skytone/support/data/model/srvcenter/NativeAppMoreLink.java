/*
 * Describes a native app target for a card's more link: the launch url, the app's identity, and
 * the minimum app and Android versions it needs. Lombok generates setters here but no getters.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Setter;

/**
 * <p>定义卡片原生应用入口实体</p>
 */
@Keep
@Setter
@EqualsAndHashCode
public class NativeAppMoreLink implements Serializable {
    private static final long serialVersionUID = 7418372387032473170L;

    @SerializedName("url")
    private String url;

    @SerializedName("appName")
    private String appName;

    @SerializedName("appPackage")
    private String appPackage;

    @SerializedName("minVersion")
    private String minVersion;

    @SerializedName("minAndroidAPILevel")
    private String minAndroidAPILevel;

    @SerializedName("appId")
    private String appId;

    private boolean isLastOrder;
}

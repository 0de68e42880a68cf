/*
 * Holds the target of a jump into a native app as parsed by Gson, where each annotated field takes
 * the JSON key of the same name. Lombok supplies the getters, setters and value equality over all
 * fields.
 */
package com.huawei.aps.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Native App jump.
 *
 * <p>
 * {
 *   "url":"",
 *   "appName":"",
 *   "appPackage":"",
 *   "minVersion":"",
 *   "minAndroidAPILevel":"",
 *   "appId":""
 * }
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class NativeAppLink implements Serializable {
    private static final long serialVersionUID = 5453564739678779106L;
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

    /**
     * This field has no key annotation, so Gson matches it by its field name; it still counts in
     * equals and hashCode.
     */
    private boolean isLastOrder;
}

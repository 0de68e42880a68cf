/*
 * Holds the target of a quick app jump as parsed by Gson: URL, app name and package, and the
 * minimum app and platform versions, all as strings. Lombok generates the accessors, equals and
 * hashCode.
 */
package com.huawei.aps.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Quick App link/jump.
 *
 * <p>{
 * "url":"",
 * "appName":"",
 * "appPackage":"",
 * "minVersion":"",
 * "minPlatformVersion":""
 * }
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class QuickAppLink implements Serializable {
    private static final long serialVersionUID = -3736887846622712395L;

    @SerializedName("url")
    private String url;
    @SerializedName("appName")
    private String appName;
    @SerializedName("appPackage")
    private String appPackage;
    @SerializedName("minVersion")
    private String minVersion;
    /**
     * This is kept as text, while JumperHelper.getPlatformVersion returns an int, so any
     * comparison must convert it.
     */
    @SerializedName("minPlatformVersion")
    private String minPlatformVersion;
}

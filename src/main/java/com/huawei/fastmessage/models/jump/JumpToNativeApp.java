/*
 * Describes a native app jump target: the url to open, the app name and package, the lowest app
 * version and Android API level it supports, and an app id. Every field is a String, so the
 * version and the API level arrive as text and must be parsed before any numeric comparison.
 */
package com.huawei.fastmessage.models.jump;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

/**
 * <p> 跳转到原生APP支持的数据类 </p>
 */
@Keep
@Data
public class JumpToNativeApp implements Serializable {
    private static final long serialVersionUID = -5281024456688509394L;

    /**
     * 跳转的url
     */
    @SerializedName("url")
    private String url;

    /**
     * 应用名称
     */
    @SerializedName("appName")
    private String appName;

    /**
     * 应用的包名
     */
    @SerializedName("appPackage")
    private String appPackage;

    /**
     * 支持的最小版本号
     */
    @SerializedName("minVersion")
    private String minVersion;

    /**
     * 支持的最小Android API级别
     */
    @SerializedName("minAndroidAPILevel")
    private String minAndroidAPILevel;

    /**
     * 跳转的APPID
     */
    @SerializedName("appId")
    private String jumpAppID;
}

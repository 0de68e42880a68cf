/*
 * Gson-mapped, serializable settings for a "more" link that opens a quick app: its URL, display
 * text, package name, minimum app version and minimum phone system version, all kept as strings.
 * Lombok generates the accessors and equals/hashCode over these fields.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 快游戏更多链接配置
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class QuickAppMoreLink implements Serializable {

    private static final long serialVersionUID = 29217811230650765L;

    /** 快游戏链接 */
    @SerializedName("url")
    private String url;

    /** 快游戏链接文案 */
    @SerializedName("appName")
    private String appName;

    /** 快游戏包名 */
    @SerializedName("appPackage")
    private String appPackage;

    /** 快游戏最低版本 */
    @SerializedName("minVersion")
    private String minVersion;

    /**
     * 手机系统最低版本
     */
    @SerializedName("minPlatformVersion")
    private String minPlatformVersion;
}

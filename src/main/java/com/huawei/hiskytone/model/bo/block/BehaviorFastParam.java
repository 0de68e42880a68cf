/*
 * Gson-mapped parameters for launching a fast app: a package name, a deep link and a minimum
 * platform version. @Keep retains the class for reflection, and @SerializedName binds each field
 * to its JSON key.
 */
package com.huawei.hiskytone.model.bo.block;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * behavior fast app param
 */
@Keep
public class BehaviorFastParam {

    private static final String TAG = "BehaviorFastParam";

    @SerializedName("appPackage")
    private String appPackage;

    /**
     * The JSON key is url, not deepLink; changing this annotation would stop existing payloads
     * from filling the field.
     */
    @SerializedName("url")
    private String deepLink;

    /**
     * A primitive int, so it stays 0 when the key is absent from the JSON.
     */
    @SerializedName("minPlatformVersion")
    private int minPlatformVersion;


    /**
     * get appPackage
     *
     * @return appPackage
     */
    public String getAppPackage() {
        return appPackage;
    }

    /**
     * get deepLink
     *
     * @return deepLink
     */
    public String getDeepLink() {
        return deepLink;
    }

    /**
     * get minPlatformVersion
     *
     * @return minPlatformVersion
     */
    public int getMinPlatformVersion() {
        return minPlatformVersion;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setMinPlatformVersion(int minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
    }
}

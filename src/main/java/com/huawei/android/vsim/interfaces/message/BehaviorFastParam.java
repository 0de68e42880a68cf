/*
 * Plain holder for a package name, deep link and minimum platform version, mapped by Gson through
 * the SerializedName keys and marked @Keep so code shrinking does not strip or rename its fields.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BehaviorFastParam {
    private static final String TAG = "BehaviorFastParam";
    @SerializedName(value = "appPackage")
    private String appPackage;
    /**
     * Stored under the JSON key "url", not "deepLink".
     */
    @SerializedName(value = "url")
    private String deepLink;
    @SerializedName(value = "minPlatformVersion")
    private int minPlatformVersion;

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setMinPlatformVersion(int minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public int getMinPlatformVersion() {
        return this.minPlatformVersion;
    }
}

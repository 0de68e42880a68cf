/*
 * Carries one quick-app link configuration (link, app name, package, minimum app and platform
 * versions), decoded by Gson through the @SerializedName keys and usable with Java serialization.
 * equals and hashCode both read the five strings through the getters, so equal links hash alike.
 * They work as set or map keys as long as they are not changed through the setters while stored.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * QuickApp中的LinkCfg
 *
 */
@Keep
public class QuickAppLink implements Serializable {

    /**
     * Stream version id; changing it breaks reading instances that were serialized earlier.
     */
    private static final long serialVersionUID = -3736887846622712395L;
    /**
     * 链接
     */
    @SerializedName("url")
    private String url;

    /**
     * 应用名称
     */
    @SerializedName("appName")
    private String appName;


    /**
     * 快应用包名
     */
    @SerializedName("appPackage")
    private String appPackage;

    /**
     * 快应用最小版本
     */
    @SerializedName("minVersion")
    private String minVersion;


    /**
     * 最小平台版本
     */
    @SerializedName("minPlatformVersion")
    private String minPlatformVersion;

    /**
     * Hook for subclasses: equals asks the other object whether it accepts this one, which keeps
     * the relation symmetric across a subclass that overrides it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof QuickAppLink;
    }

    /**
     * Compares the five strings in declaration order and stops at the first difference. Two nulls
     * match, a null against a value does not, and string comparison is case-sensitive.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QuickAppLink)) {
            return false;
        }
        QuickAppLink other = (QuickAppLink) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String this$url = getUrl();
        String other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) {
            return false;
        }
        String this$appName = getAppName();
        String other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) {
            return false;
        }
        String this$appPackage = getAppPackage();
        String other$appPackage = other.getAppPackage();
        if (this$appPackage == null ? other$appPackage != null : !this$appPackage.equals(other$appPackage)) {
            return false;
        }
        String this$minVersion = getMinVersion();
        String other$minVersion = other.getMinVersion();
        if (this$minVersion == null ? other$minVersion != null : !this$minVersion.equals(other$minVersion)) {
            return false;
        }
        String this$minPlatformVersion = getMinPlatformVersion();
        String other$minPlatformVersion = other.getMinPlatformVersion();
        if (this$minPlatformVersion == null ? other$minPlatformVersion != null : !this$minPlatformVersion.equals(other$minPlatformVersion)) {
            return false;
        }
        return true;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public String getMinPlatformVersion() {
        return this.minPlatformVersion;
    }

    public String getMinVersion() {
        return this.minVersion;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Each field's hash, or 43 when null, is added to a running total that is then multiplied by
     * 59. The total starts at (urlHash+59)*59, and the last field's hash is only added. With all
     * five fields null the steps are 6018, 357599, 21100878 and 1244954339, and the method returns
     * 1244954382. Non-null strings can overflow int, which only wraps the value.
     */
    @Override
    public int hashCode() {
        String $url = getUrl();
        int result = (($url == null ? 43 : $url.hashCode()) + 59) * 59;
        $url = getAppName();
        result = (result + ($url == null ? 43 : $url.hashCode())) * 59;
        $url = getAppPackage();
        result = (result + ($url == null ? 43 : $url.hashCode())) * 59;
        $url = getMinVersion();
        result = (result + ($url == null ? 43 : $url.hashCode())) * 59;
        $url = getMinPlatformVersion();
        int i2 = result + ($url == null ? 43 : $url.hashCode());
        return i2;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setMinPlatformVersion(String minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

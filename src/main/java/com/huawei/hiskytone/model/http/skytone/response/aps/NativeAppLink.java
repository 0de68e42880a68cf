/*
 * Holds one native-app link entry (link, app name, package, minimum app and Android levels, store
 * id and a last-order flag), which Gson fills from JSON using the @SerializedName keys and which
 * can also be passed through Java serialization. equals and hashCode read the same seven values
 * through the getters, so equal instances always hash alike and can serve as set or map keys. The
 * setters change an instance in place, so an instance altered while stored in a hash collection
 * can no longer be found there.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 原生应用链接
 *
 */
@Keep
public class NativeAppLink implements Serializable {
    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 5453564739678779106L;

    /**
     * app链接
     */
    @SerializedName("url")
    private String url;

    /**
     * app名称
     */
    @SerializedName("appName")
    private String appName;

    /**
     * app应用的包名
     */
    @SerializedName("appPackage")
    private String appPackage;

    /**
     * 最小版本号 和 对应的最小安卓版本号
     */
    @SerializedName("minVersion")
    private String minVersion;

    @SerializedName("minAndroidAPILevel")
    private String minAndroidAPILevel;

    /**
     * 应用市场的appId
     */
    @SerializedName("appId")
    private String appId;

    /**
     * LastOrder标识
     */
    private boolean isLastOrder;

    /**
     * Lets a subclass refuse equality with this class; equals calls it on the other object, so
     * both sides must accept each other.
     */
    protected boolean canEqual(Object other) {
        return other instanceof NativeAppLink;
    }

    /**
     * Checks the flag first, then the six strings in declaration order, and stops at the first
     * difference; two nulls match, and a null against a value does not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NativeAppLink)) {
            return false;
        }
        NativeAppLink other = (NativeAppLink) o;
        // Asking the other object rather than this one keeps equals symmetric when one side is a
        // subclass that overrides canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (isLastOrder() != other.isLastOrder()) {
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
        String this$minAndroidAPILevel = getMinAndroidAPILevel();
        String other$minAndroidAPILevel = other.getMinAndroidAPILevel();
        if (this$minAndroidAPILevel == null ? other$minAndroidAPILevel != null : !this$minAndroidAPILevel.equals(other$minAndroidAPILevel)) {
            return false;
        }
        String this$appId = getAppId();
        String other$appId = other.getAppId();
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId)) {
            return false;
        }
        return true;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public String getMinAndroidAPILevel() {
        return this.minAndroidAPILevel;
    }

    public String getMinVersion() {
        return this.minVersion;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Folds the flag and six strings into one int. It starts from (97+59)*59 = 9204 for a false
     * flag, or (79+59)*59 = 8142 for true. Each string's hash, or 43 when null, is added and the
     * sum is multiplied by 59; the last hash is only added. Example with a false flag and null url
     * and appName: 9204+43 = 9247, then 9247*59 = 545573, then (545573+43)*59 = 32191344. Int
     * overflow only wraps the value.
     */
    @Override
    public int hashCode() {
        int i;
        int result = ((isLastOrder() ? 79 : 97) + 59) * 59;
        String $url = getUrl();
        // hashCode holds the running total here but is reused below for each single field's hash;
        // $appName likewise holds each next string in turn.
        int hashCode = result + ($url == null ? 43 : $url.hashCode());
        String $appName = getAppName();
        result = hashCode * 59;
        if ($appName == null) {
            hashCode = 43;
        } else {
            hashCode = $appName.hashCode();
        }
        $appName = getAppPackage();
        result = (hashCode + result) * 59;
        if ($appName == null) {
            hashCode = 43;
        } else {
            hashCode = $appName.hashCode();
        }
        $appName = getMinVersion();
        result = (hashCode + result) * 59;
        if ($appName == null) {
            hashCode = 43;
        } else {
            hashCode = $appName.hashCode();
        }
        $appName = getMinAndroidAPILevel();
        result = (hashCode + result) * 59;
        if ($appName == null) {
            hashCode = 43;
        } else {
            hashCode = $appName.hashCode();
        }
        $appName = getAppId();
        // Last field: its hash is added after the final multiply instead of before another one.
        int i2 = hashCode + result;
        if ($appName == null) {
            i = 43;
        } else {
            i = $appName.hashCode();
        }
        return i2 * 59 + i;
    }

    public boolean isLastOrder() {
        return this.isLastOrder;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setLastOrder(boolean isLastOrder) {
        this.isLastOrder = isLastOrder;
    }

    public void setMinAndroidAPILevel(String minAndroidAPILevel) {
        this.minAndroidAPILevel = minAndroidAPILevel;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

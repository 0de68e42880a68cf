/*
 * Plain mutable holder for a link and a package name; @Keep stops code shrinking from removing or
 * renaming the class and its package-private fields.
 */
package com.huawei.hiskytone.model.bo.fastcard;

import androidx.annotation.Keep;

/**
 * 卡片跳转参数中的原生应用部分：跳转链接和目标应用包名
 */
@Keep
public class NativeAppMessage {
    String url;
    String appPackage;

    public String getAppPackage() {
        return this.appPackage;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

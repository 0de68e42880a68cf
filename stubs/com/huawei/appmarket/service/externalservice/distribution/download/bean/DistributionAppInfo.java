/*
 * Stand-in for DistributionAppInfo of AppGallery/AppMarket/update SDK (com.huawei.appmarket.service.externalservice.distribution.download.bean), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.bean;

public class DistributionAppInfo {
    public java.lang.CharSequence getDownUrl() {
        return null;
    }
    public java.lang.CharSequence getPackage() {
        return null;
    }
    public java.lang.CharSequence getSha256() {
        return null;
    }
    public boolean getSize() {
        return false;
    }
    public android.content.Context getVersionCode() {
        return null;
    }
}

/*
 * Stand-in for DistributionAppInfo of AppGallery/AppMarket/update SDK (com.huawei.appmarket.service.externalservice.distribution.download.bean),
 * outside code that no Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.bean;

/** The store's answer for one app: package, download URL, SHA-256, size in bytes and version code. */
public class DistributionAppInfo {
    private String packageName;
    private String downUrl;
    private String sha256;
    private long size;
    private int versionCode;

    public String getDownUrl() {
        return downUrl;
    }
    public String getPackage() {
        return packageName;
    }
    public String getSha256() {
        return sha256;
    }
    public long getSize() {
        return size;
    }
    public int getVersionCode() {
        return versionCode;
    }
}

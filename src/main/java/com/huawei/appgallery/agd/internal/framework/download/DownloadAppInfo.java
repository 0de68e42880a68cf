/*
 * Plain mutable bean with no validation. ApkDownloader reads the URL for its request, divides
 * progress by size, and requires the byte count and hex digest to match size and sha256.
 */
package com.huawei.appgallery.agd.internal.framework.download;

/**
 * What the store answered for the APK to download: package, size in bytes, SHA-256 (hex), URL and
 * version code.
 */
public class DownloadAppInfo {
    private String packageName;
    /**
     * A download counts only if exactly this many bytes arrive. A value of 0 is treated as 1 when
     * computing progress.
     */
    private long size;
    /**
     * Left null, no download can succeed, because the comparison ignoring case against null is
     * false.
     */
    private String sha256;
    private String downloadUrl;
    private int versionCode;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSha256() {
        return sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}

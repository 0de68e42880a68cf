/*
 * Stand-in for DownloadTaskBean of HMS network kit / restclient (com.huawei.hms.framework.network.download), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.download;

public class DownloadTaskBean {
    public long getAlreadyDownloadSize() {
        return 0;
    }
    public com.huawei.hms.framework.network.download.DownloadResponse getResponse() {
        return null;
    }
    public void setCallback(Object a0) {
    }
    public void setFailoverUrls(java.util.List a0) {
    }
    public void setFilePath(java.lang.String a0) {
    }
    public void setName(java.lang.String a0) {
    }
    public void setUrls(java.util.List a0) {
    }
}

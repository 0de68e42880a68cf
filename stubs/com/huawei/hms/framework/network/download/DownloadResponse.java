/*
 * Stand-in for DownloadResponse of HMS network kit / restclient (com.huawei.hms.framework.network.download), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.download;

public class DownloadResponse {
    public com.huawei.hms.framework.network.restclient.Headers getHeaders() {
        return null;
    }
    public int getStatus() {
        return 0;
    }
}

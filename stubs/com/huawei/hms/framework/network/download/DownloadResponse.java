/*
 * Stand-in for DownloadResponse of HMS network kit / restclient (com.huawei.hms.framework.network.download), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.download;

public class DownloadResponse {
    private java.util.Map<String, java.util.List<String>> headers = new java.util.HashMap<>();
    private int status;

    public java.util.Map<String, java.util.List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(java.util.Map<String, java.util.List<String>> headers) {
        this.headers = headers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Stand-in for DownloadException of HMS network kit / restclient (com.huawei.hms.framework.network.download), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.download;

public class DownloadException extends java.lang.Exception {
    public DownloadException() {
        super();
    }
    public DownloadException(java.lang.String a0) {
        super(a0);
    }
    public DownloadException(java.lang.String a0, java.lang.Throwable a1) {
        super(a0, a1);
    }
    public java.lang.String getErrorMessage() {
        return null;
    }
}

/*
 * Stand-in for DownloadManagerBuilder of HMS network kit / restclient (com.huawei.hms.framework.network.download), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.download;

public class DownloadManagerBuilder {
    public com.huawei.hms.framework.network.download.DownloadManager build() {
        return null;
    }
    public Object context(android.content.Context a0) {
        return null;
    }
}

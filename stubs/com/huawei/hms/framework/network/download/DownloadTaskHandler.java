/*
 * Stand-in for DownloadTaskHandler of HMS network kit / restclient (com.huawei.hms.framework.network.download), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.download;

public interface DownloadTaskHandler {
    void onCompleted(com.huawei.hms.framework.network.download.DownloadTaskBean a0);
    void onException(com.huawei.hms.framework.network.download.DownloadTaskBean a0, com.huawei.hms.framework.network.download.DownloadException a1);
    void onProgress(com.huawei.hms.framework.network.download.DownloadTaskBean a0);
    void updateTaskBean(com.huawei.hms.framework.network.download.DownloadTaskBean a0);
}

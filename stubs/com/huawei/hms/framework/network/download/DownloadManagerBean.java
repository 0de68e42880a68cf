/*
 * Stand-in for DownloadManagerBean of HMS network kit / restclient (com.huawei.hms.framework.network.download), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.download;

public class DownloadManagerBean {
    public void setConnectionTimeOut(int a0) {
    }
}

/*
 * Integer install-progress codes that InstallTask records through DownloadStateManager.
 */
package com.huawei.feedskit.install.model;

/**
 * InstallState.
 *
 */
public interface InstallState {
    int DOWNLOAD_COMPLETE = 0;
    int INSTALLING = 1;
    int INSTALL_FAIL = 2;
    int INSTALL_SUCC = 4;
}

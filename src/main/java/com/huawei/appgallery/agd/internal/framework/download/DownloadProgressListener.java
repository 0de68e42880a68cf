/*
 * Single-method callback that ApkDownloader calls on the thread that runs start.
 */
package com.huawei.appgallery.agd.internal.framework.download;

/**
 * Progress of an APK download: 0..100 while it runs, -1 on failure, -2 once the file is complete.
 */
public interface DownloadProgressListener {
    void onProgress(int progress);
}

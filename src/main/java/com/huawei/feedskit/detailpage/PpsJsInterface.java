/*
 * Exposes one download controller to page script, through which the page reads the status and
 * starts the download. While no controller is set, both calls do nothing beyond returning an empty
 * status.
 */
package com.huawei.feedskit.detailpage;

import android.webkit.JavascriptInterface;

import com.huawei.feedskit.ad.PpsAdDownloadController;

/**
 * The page's window.HwPPS: an ad page asks through it for its app's download state and starts the
 * download.
 */
public class PpsJsInterface {
    private PpsAdDownloadController controller;

    public void setPPSWebViewAdDownload(PpsAdDownloadController downloadController) {
        controller = downloadController;
    }

    public void clearPPSWebViewAdDownload() {
        controller = null;
    }

    @JavascriptInterface
    public String getDownloadStatus() {
        // The script sees an empty string whenever no controller is set, for example after
        // clearPPSWebViewAdDownload.
        return controller == null ? "" : controller.getStatus();
    }

    @JavascriptInterface
    public void startDownload() {
        if (controller != null) {
            controller.startDownload();
        }
    }
}

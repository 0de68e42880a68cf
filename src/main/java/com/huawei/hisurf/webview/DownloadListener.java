package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Listener registered by the app to respond to download events registered through HiSurf Engine.
 *
 */
@Api
public interface DownloadListener {
    /**
     * Called when the WebView has determined with app should handle a file which has to be
     * downloaded.
     *
     * @param url The URL of the file to be downloaded
     * @param userAgent The Useragent string required for downloading the file
     * @param contentDisposition The contentDisposition string required for downloading the file
     * @param mimetype The mimetype string required for downloading the file
     * @param contentLength The size of the file to be downloaded
     */
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);

}

package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Receives the result of requestImageData.
 */
@Api
public interface ImageCacheCallback {
    /**
     * On get image data for url.
     *
     * @param url the url
     * @param data the data
     */
    void onGetImageDataForUrl(String url, byte[] data);
}

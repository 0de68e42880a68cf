package com.huawei.hisurf.webview;

import android.os.Bundle;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Methods without ApiVersion are part of the base contract every implementation provides.
 */
@Api
public interface IHiSurfWebViewExtension {
    /**
     * Enables or disables the ad blocker.
     * @param isBlockAdsEnabled whether to enable or disable Ads blocker
     */
    void setAdBlockEnabled(boolean isBlockAdsEnabled);

    /**
     * Clear the cache of all the cached values in a webview.
     */
    void clearCache();

    /**
     * Request the image data of an URL.
     * @param url The url to query.
     * @param callback The callback to execute when query completes.
     */
    void requestImageData(String url, ImageCacheCallback callback);

    /**
     * Reports the progress of a page load.
     *
     * @param progress: Current progress value of page load
     * @param eventType: Type of the progress event
     * @param tabId: Identifies the tab whose progress is reported
     *
     */
    void reportProgress(int progress, int eventType, long tabId);

    /**
     * Invokes a command by name.
     * @param command The command to invoke.
     * @param args The params that will be passed to the function, in a bundle.
     * @return The returned result from the function.
     */
    Object invokeCommand(String command, Bundle args);

    /**
     * Release the webview resource.
     */
    void release();
}

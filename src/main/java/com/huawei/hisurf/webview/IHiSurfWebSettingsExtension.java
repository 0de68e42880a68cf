package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * Methods tagged with ApiVersion may be absent from cores that implement an older version.
 */
@Api
public interface IHiSurfWebSettingsExtension {

    /**
     * Enable or disable datasaver in the Chromium layer
     *
     * @param setDataSaverEnabled Parameter with which datasaver will be enabled or disabled
     */
    void setDataSaver(boolean setDataSaverEnabled);

    /**
     * Enable or disable Night Mode support.
     *
     * @param enableNightMode Parameter with which night mode will be enabled or disabled
     *
     */
    @ApiVersion(value = 2)
    void setNightMode(boolean enableNightMode);

    /**
     * Enable or disable strict mode.
     *
     */
    void setStrictMode(boolean setStrictModeEnabled);

    /**
     * Enable or disable Safe Browsing support.
     *
     */
    @ApiVersion(value = 1)
    void setSafeBrowsing(boolean setSafeBrowsingEnabled);

    /**
     * Enable or disable image cache.
     *
     */
    @ApiVersion(value = 2)
    void setImageLoadBlocked(boolean setImageCacheBlocked);
    
    /**
     * Cookies support.
     * @param permission the permission
     */
    @ApiVersion(value = 3)
    void setCookiesEnabled(boolean permission);
    
    /**
     * Permissions ask.
     * @param ask the ask
     * 
     */

    @ApiVersion(value = 2)
    void setPermission(Boolean ask, String key, String type);

    /**
     * Lets images be dragged out of the page.
     * @param enable true to allow dragging images
     */
    @ApiVersion(value = 3)
    void setImageDragEnabled(boolean enable);

}

/*
 * Overseas variant of the China URL provider. Most lookups are stubs that log a warning and return
 * an empty string or false. Each callback-based lookup passes an empty string to its callback at
 * once. Only the mirror and TMS server URLs are resolved, through getGrsUrl.
 */
package com.huawei.hms.network.networkkit.api;

import android.net.Uri;

import com.huawei.hiskytone.service.grs.GrsUrlsApiChinaImpl;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Optional;

public class GrsUrlsApiOverseaImpl extends GrsUrlsApiChinaImpl {
    private static final String EMPTY = "";
    private static final String TAG = "GrsUrlsApiOverseaImpl";

    @Override
    public String getCardCouponUrl() {
        Logger.warn(TAG, "getCardCouponUrl is no implement");
        return "";
    }

    @Override
    public boolean getHiVisionUrl(ResultCallback10<String> resultCallback) {
        // A missing callback is replaced by one that does nothing.
        Optional.ofNullable(resultCallback).orElseGet(() -> url -> { }).call(EMPTY);
        Logger.warn(TAG, "getHiVisionUrl is no implement");
        // The callback has already run with EMPTY before false is returned, so the caller gets its
        // result before this method returns.
        return false;
    }

    @Override
    public void getFastViewCollectUrl(ResultCallback10<String> resultCallback) {
        Optional.ofNullable(resultCallback).orElseGet(() -> url -> { }).call(EMPTY);
        Logger.warn(TAG, "getFastViewCollectUrl is no implement");
    }

    @Override
    public void getFastViewUrl(ResultCallback10<String> resultCallback) {
        Optional.ofNullable(resultCallback).orElseGet(() -> url -> { }).call(EMPTY);
        Logger.warn(TAG, "getFastViewUrl is no implement");
    }

    @Override
    public String getMirrorUrlOne() {
        // Appends the version path to the tmsCommonApi base address; for example, a base ending in
        // /api becomes .../api/user/getVersion.
        return Uri.parse(getGrsUrl("tmsCommonApi") + "/user/getVersion").toString();
    }

    @Override
    public String getBatchEventReportUrl() {
        Logger.warn(TAG, "getBatchEventReportUrl is no implement");
        return EMPTY;
    }

    @Override
    public String getAccountJsSdkUrl() {
        Logger.warn(TAG, "getAccountJsSdkUrl is no implement");
        return EMPTY;
    }

    @Override
    public String getTmsServerUrl() {
        // Unlike the stubs, this resolves an address through the inherited getGrsUrl.
        return getGrsUrl("tmsServer");
    }

    @Override
    public String getSiteKitUrl() {
        Logger.warn(TAG, "getSiteKitUrl is no implement");
        return EMPTY;
    }

    @Override
    public String getMiddlePlatformReportUrl() {
        Logger.warn(TAG, "getMiddlePlatformReportUrl is no implement");
        return EMPTY;
    }

    @Override
    public boolean getHiAnalyticsUrl(ResultCallback10<String> resultCallback) {
        Optional.ofNullable(resultCallback).orElseGet(() -> url -> { }).call(EMPTY);
        Logger.warn(TAG, "getHiAnalyticsUrl is no implement");
        return false;
    }
}

/*
 * Adds HTTP request headers chosen by the target URL prefix, and reports the matching content type
 * for the same prefixes. intercept resolves four URLs from GrsUrls on every call and tests the
 * request URL against them in a fixed order. It then hands the chain to one of four private lambda
 * interceptors, and each adds its headers to a copy of the request and proceeds.
 * resolveContentType runs the same prefix tests in the same order, so a change to the routing has
 * to be made in both methods.
 */
package com.huawei.android.vsim.interfaces.interceptor;

import com.huawei.android.vsim.VSim;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.grs.GrsUrls;
import com.huawei.skytone.restclient.ContentTypeInterceptor;

import java.io.IOException;

/**
 * Request header interceptor. Adds the request headers according to the target URL
 * and resolves the matching content type.
 */
public class HeadInterceptor implements Interceptor, ContentTypeInterceptor {
    /**
     * Agreement servers get only a form-encoded Content-Type with an explicit UTF-8 charset.
     */
    private final Interceptor privacyInterceptor = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.proceed(builder.build());
    };

    /**
     * Default header set for every URL the other prefixes do not match; it carries the device id
     * and the client version name.
     */
    private final Interceptor vsimInterceptor = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Accept-Charset", "utf-8");
        builder.addHeader("Accept", "*/*");
        builder.addHeader("accept-encoding", "gzip,deflate");
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        String deviceId = VSim.getInstance().getDeviceId();
        // A device id that StringUtils treats as empty is replaced by an empty string before the
        // header is added.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = "";
        }
        // The debug check skips building the log string when debug logging is off.
        if (Logger.isDebugEnabled()) {
            Logger.debug("HeadInterceptor", "deviceId:" + deviceId);
        }
        builder.addHeader("X-Skytone-Devid", deviceId);
        builder.addHeader("X-Skytone-Cliver", PackageUtils.getVersionName());

        return chain.proceed(builder.build());
    };

    private final Interceptor siteKitInterceptor = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Content-Type", "application/json");
        return chain.proceed(builder.build());
    };

    /**
     * Middle-platform requests get accept headers only; no Content-Type is added here.
     */
    private final Interceptor middlePlatformInterceptor = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Accept-Charset", "utf-8");
        builder.addHeader("Accept", "*/*");
        builder.addHeader("accept-encoding", "gzip,deflate");
        return chain.proceed(builder.build());
    };

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // With no request there is nothing to forward, so the chain is not called and null is
        // returned to the caller.
        if (originalRequest == null) {
            Logger.warn("HeadInterceptor", "originalRequest is null");
            return null;
        }
        HttpUrl httpUrl = originalRequest.getUrl();
        // Without a URL no prefix can be tested, so the request goes on unchanged with no headers
        // added.
        if (httpUrl == null) {
            Logger.warn("HeadInterceptor", "HttpUrl is null");
            return chain.proceed(originalRequest);
        }
        String currentUrl = httpUrl.getUrl();

        String privacyUrl = GrsUrls.Agreement.getAgreementUrl("tmsServer");
        String preLastUrl = GrsUrls.Agreement.getAgreementUrl("tmsCommonApi");
        String siteKitUrl = GrsUrls.SiteKit.getReverseGeocodeUrl();
        String midplatformUrl = GrsUrls.MiddlePlatform.getBatchEventReportUrl2();
        // The order of the tests matters: a URL that starts with more than one prefix takes the
        // first matching branch, so an agreement URL always receives the privacy headers.
        if (StringUtils.startsWith(currentUrl, privacyUrl) || StringUtils.startsWith(currentUrl, preLastUrl)) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("HeadInterceptor", "Privacy Header. url:" + currentUrl);
            }
            // The selected lambda proceeds the chain itself, so exactly one header set is applied
            // per request.
            return privacyInterceptor.intercept(chain);
        } else if (StringUtils.startsWith(currentUrl, siteKitUrl)) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("HeadInterceptor", "Site map api header. url:" + currentUrl);
            }
            return siteKitInterceptor.intercept(chain);
        } else if (StringUtils.startsWith(currentUrl, midplatformUrl)) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("HeadInterceptor", "middle platform api header. url:" + currentUrl);
            }
            return middlePlatformInterceptor.intercept(chain);
        } else {
            if (Logger.isDebugEnabled()) {
                Logger.debug("HeadInterceptor", "VSim Header.url:" + currentUrl);
            }
            return vsimInterceptor.intercept(chain);
        }
    }

    @Override
    public String resolveContentType(String url) {
        String privacyUrl = GrsUrls.Agreement.getAgreementUrl("tmsServer");
        String preLastUrl = GrsUrls.Agreement.getAgreementUrl("tmsCommonApi");
        String siteKitUrl = GrsUrls.SiteKit.getReverseGeocodeUrl();
        String midplatformUrl = GrsUrls.MiddlePlatform.getBatchEventReportUrl2();
        // Mirrors the branch order of intercept; for the middle-platform prefix the type returned
        // here includes a UTF-8 charset, while the interceptor for that prefix adds no
        // Content-Type header.
        if (StringUtils.startsWith(url, privacyUrl) || StringUtils.startsWith(url, preLastUrl)) {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        } else if (StringUtils.startsWith(url, siteKitUrl)) {
            return "application/json";
        } else if (StringUtils.startsWith(url, midplatformUrl)) {
            return "application/json; charset=UTF-8";
        } else {
            return "application/x-www-form-urlencoded";
        }
    }
}

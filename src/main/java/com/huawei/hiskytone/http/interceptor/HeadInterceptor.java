/*
 * Adds HTTP request headers chosen by the server a request targets. intercept compares the full
 * request URL with four addresses read from GrsUrls on each call. It hands the chain to one of
 * four inner interceptors, and each one copies the request, adds its headers and proceeds. convert
 * runs the same URL tests in the same order and returns only the matching Content-Type string. Any
 * URL that equals none of the TMS, version, reverse-geocode or batch-event-report addresses falls
 * to the VSim branch, which also attaches device and client version headers.
 */
package com.huawei.hiskytone.http.interceptor;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;
import com.huawei.hms.network.networkkit.api.DeviceIdInfo;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.StringConverter;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.IOException;

/**
 * HTTP请求时的Header拦截器
 */
public class HeadInterceptor implements Interceptor, StringConverter {
    private static final String LOG_TAG = "HeadInterceptor";

    private static final String JSON_TYPE = "application/json";

    private static final String FORM_URLENCODED_TYPE = "application/x-www-form-urlencoded";

    private static final String JSON_UTF8_TYPE = "application/json; charset=UTF-8";

    private static final String FORM_URLENCODED_UTF8_TYPE =
            "application/x-www-form-urlencoded; charset=UTF-8";

    /**
     * Used for the TMS and version URLs. It sets only the form-encoded Content-Type with an
     * explicit UTF-8 charset.
     */
    private final Interceptor privacyInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder request = chain.request().newBuilder();

            request.addHeader("Content-Type", FORM_URLENCODED_UTF8_TYPE);

            return chain.proceed(request.build());
        }
    };

    /**
     * Default branch for every URL that matches none of the other addresses.
     */
    private final Interceptor vsimInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder request = chain.request().newBuilder();

            // utf-8
            request.addHeader("Accept-Charset", "utf-8");
            request.addHeader("Accept", "*/*");
            request.addHeader("accept-encoding", "gzip,deflate");

            request.addHeader("Content-Type", FORM_URLENCODED_TYPE);

            // Both values default to empty strings, so the two device headers are still sent when
            // no DeviceIdInfo is available.
            String devId = "";
            String devIdType = "";
            DeviceIdInfo devidInfo = VSimManager2.getApi().getDeviceIdInfo();
            if (devidInfo != null) {
                devId = devidInfo.getDeviceId();
                devIdType = devidInfo.getDeviceIdType();
            }

            // Checked first, so the concatenated log strings are only built when debug logging is
            // on.
            if (Logger.isDebugEnabled()) {
                Logger.debug(LOG_TAG, "deviceId: " + devId);
                Logger.debug(LOG_TAG, "deviceIdType: " + devIdType);
            }
            request.addHeader("X-Skytone-Devid", devId);
            request.addHeader("X-Skytone-Devid-Type", devIdType);

            request.addHeader("X-Skytone-Cliver", PackageUtils2.getAppVersionName());
            return chain.proceed(request.build());
        }
    };

    /**
     * Reverse-geocode requests get a JSON Content-Type with no charset.
     */
    private final Interceptor siteMapInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder requestBuild = chain.request().newBuilder();
            requestBuild.addHeader("Content-Type", JSON_TYPE);
            return chain.proceed(requestBuild.build());
        }
    };

    /**
     * Batch event report requests get the accept headers only. This branch sets no Content-Type.
     */
    private final Interceptor middlePlatformInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder requestBuild = chain.request().newBuilder();
            requestBuild.addHeader("Accept-Charset", "utf-8");
            requestBuild.addHeader("Accept", "*/*");
            requestBuild.addHeader("accept-encoding", "gzip,deflate");
            return chain.proceed(requestBuild.build());
        }
    };

    @Override
    public String convert(String s) {
        String tmsUrl = GrsUrls.getTmsServerUrl();
        String versionUrl = GrsUrls.getVersionUrl();
        String siteMapUrl = GrsUrls.getReverseGeocodeUrl();
        String middlePlatformUrl = GrsUrls.getBatchEventReportUrl();
        if (StringUtils3.equalsNullSafe(s, tmsUrl) || StringUtils3.equalsNullSafe(s, versionUrl)) {
            // Privacy
            return FORM_URLENCODED_UTF8_TYPE;
        } else if (StringUtils3.equalsNullSafe(s, siteMapUrl)) {
            // 逆地理
            return JSON_TYPE;
        } else if (StringUtils3.equalsNullSafe(s, middlePlatformUrl)) {
            // 中台事件上报
            return JSON_UTF8_TYPE;
        } else {
            // VSim
            return FORM_URLENCODED_TYPE;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        if (original == null) {
            Logger.warn(LOG_TAG, "originalRequest is null");
            return null;
        }
        HttpUrl httpUrl = original.getUrl();
        // With no URL, no branch can be chosen, so the request proceeds unchanged with none of
        // these headers.
        if (httpUrl == null) {
            Logger.warn(LOG_TAG, "HttpUrl is null");
            return chain.proceed(original);
        }
        // The whole URL string is compared. A URL that differs from a GRS address by any
        // character, such as an added query string, falls to the VSim branch.
        String url = httpUrl.getUrl();
        String tmsUrl = GrsUrls.getTmsServerUrl();
        String versionUrl = GrsUrls.getVersionUrl();
        String siteMapUrl = GrsUrls.getReverseGeocodeUrl();
        String middlePlatformUrl = GrsUrls.getBatchEventReportUrl();

        // Privacy
        if (StringUtils3.equalsNullSafe(url, tmsUrl) || StringUtils3.equalsNullSafe(url, versionUrl)) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(LOG_TAG, "Privacy Header. url:" + url);
            }
            return privacyInterceptor.intercept(chain);
            // 逆地理
        } else if (StringUtils3.equalsNullSafe(url, siteMapUrl)) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(LOG_TAG, "Site map api header. url:" + url);
            }
            return siteMapInterceptor.intercept(chain);
            // 中台事件上报
        } else if (StringUtils3.equalsNullSafe(url, middlePlatformUrl)) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(LOG_TAG, "middle platform api header. url:" + url);
            }
            return middlePlatformInterceptor.intercept(chain);
            // VSim
        } else {
            if (Logger.isDebugEnabled()) {
                Logger.debug(LOG_TAG, "VSim Header.url:" + url);
            }
            return vsimInterceptor.intercept(chain);
        }
    }
}

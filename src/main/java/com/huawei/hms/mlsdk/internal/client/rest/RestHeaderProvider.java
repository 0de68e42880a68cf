/*
 * Supplies the default request headers and exposes the Context and MLApplicationSetting taken from
 * the application. RequestHeadersBuilder calls buildHeaders with itself, which writes each header
 * through addHeader and returns the builder's own map.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import android.content.Context;

import com.huawei.hms.ml.common.utils.CountryCodeBean;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.util.Map;
import java.util.UUID;

public final class RestHeaderProvider {
    private final Context context;
    private final MLApplicationSetting setting;

    /**
     * The application's own setting takes precedence; only when it is null is the setting read
     * from the context's resources.
     */
    public RestHeaderProvider(MLApplication app) {
        this.context = app.getAppContext();
        if (app.getAppSetting() != null) {
            setting = app.getAppSetting();
        } else {
            setting = MLApplicationSetting.fromResource(context);
        }
    }

    public Map<String, String> buildHeaders(RequestHeaders.RequestHeadersBuilder builder) {
        // A new random UUID on each call, so every built header set carries its own request ID.
        UUID uuid = UUID.randomUUID();
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("X-Request-ID", String.valueOf(uuid));
        builder.addHeader("X-User-Agent", "X-User-Agent");
        builder.addHeader("appId", setting.getAppId());
        builder.addHeader("HMS-APPLICATION-ID", setting.getAppId());
        builder.addHeader("X-Package-Name", setting.getPackageName());
        builder.addHeader("X-Country-Code",
            new CountryCodeBean(context, false).getCountryCode());
        builder.addHeader("supplierId", "supplierId");
        builder.addHeader("accept", "application/json");
        builder.addHeader("certFingerprint", setting.getCertFingerprint());
        // create auth data
        builder.addHeader("Authorization","Bearer "+MLApplication.getInstance().getAuthorizationToken());

        builder.addHeader("X-Mlkit-Version", setting.getMLSdkVersion());
        // build() wraps the same map the builder holds, so the return value is the builder's map
        // with all the entries above added.
        return builder.build().getHeaders();
    }

    public MLApplicationSetting getSetting() {
        return setting;
    }

    public Context getContext() {
        return context;
    }
}

/*
 * Stand-in for MLApplication of the HMS ML Kit SDK (com.huawei.hms.mlsdk.common), outside code
 * that no Maven registry serves: the SDK's process-wide application handle, only the members this
 * app calls. initialize keeps the application context (the SDK does it at start through its own
 * provider; before that, getInstance gives a handle without a context); no access token is issued.
 */
package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.os.Bundle;

public class MLApplication {
    private static final String DEFAULT_KEY = "_DEFAULT_";

    private static MLApplication instance;

    private final Context appContext;

    private final MLApplicationSetting appSetting;

    private final String authorizationToken = "";

    private MLApplication(Context context) {
        this.appContext = context == null ? null : context.getApplicationContext();
        this.appSetting = MLApplicationSetting.fromResource(this.appContext);
    }

    public static synchronized MLApplication initialize(Context context) {
        if (instance == null || instance.appContext == null) {
            instance = new MLApplication(context);
        }
        return instance;
    }

    public static synchronized MLApplication getInstance() {
        if (instance == null) {
            instance = new MLApplication(null);
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public MLApplicationSetting getAppSetting() {
        return appSetting;
    }

    public String getUniqueKey() {
        return DEFAULT_KEY;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("appid", appSetting.getAppId());
        bundle.putString("packagename", appSetting.getPackageName());
        return bundle;
    }
}

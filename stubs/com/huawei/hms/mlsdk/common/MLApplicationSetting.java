/*
 * Stand-in for MLApplicationSetting of the HMS ML Kit SDK (com.huawei.hms.mlsdk.common), outside
 * code that no Maven registry serves: the application's identity sent with cloud requests, only
 * the members this app calls. fromResource reads the package name from the context; the other
 * values are the SDK's configuration, which this app does not ship, so they stay empty.
 */
package com.huawei.hms.mlsdk.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MLApplicationSetting {
    private String appId = "";

    private String packageName = "";

    private String certFingerprint = "";

    private String mlSdkVersion = "";

    private final List<String> mlServiceUrls = new ArrayList<>();

    public static MLApplicationSetting fromResource(Context context) {
        MLApplicationSetting setting = new MLApplicationSetting();
        if (context != null) {
            setting.packageName = context.getPackageName();
        }
        return setting;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCertFingerprint() {
        return certFingerprint;
    }

    public String getMLSdkVersion() {
        return mlSdkVersion;
    }

    public List<String> getMLServiceUrls() {
        return mlServiceUrls;
    }
}

/*
 * Declares what callers can read about the running app: its id, package name and Android context,
 * plus typed lookups by key, either bare or with a fallback default.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

public interface AppEnvironment {
    String getAppId();

    String getStringValue(String key);

    int getIntValue(String key);

    boolean hasKey(String key);

    com.huawei.agconnect.b getAgConnectConfig();

    String getPackageName();

    Context getContext();

    boolean getBoolean(String key, boolean defaultVal);

    String getString(String key, String defaultVal);

    int getInt(String key, int defaultVal);
}

/*
 * Contract for supplying an app id, a country code and keyed config values that fall back to a
 * given default.
 */
package com.huawei.hms.network.networkkit.api;

public interface ConfigProvider2 {
    String getAppId();

    String getConfigValue(String key, String defaultValue);

    String getCountryCode();
}

/*
 * Declares a configuration service that callers obtain through get, which asks ServiceLocator for
 * the registered ConfigService implementation.
 */
package com.huawei.hms.network.networkkit.api;

public interface ConfigService {
    static ConfigService get() {
        return ServiceLocator.getService(ConfigService.class);
    }

    void init();

    String getConfigValue(String key);

    String getConfigVersion();

    void clearConfig();

    String getConfigSource();
}

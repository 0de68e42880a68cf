/*
 * Service interface for configuration values, read by key or as an asynchronous task. get() looks
 * up the registered implementation in ServiceLocator.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

public interface ConfigProvider {
    static ConfigProvider get() {
        return ServiceLocator.getService(ConfigProvider.class);
    }

    String getConfig(String str);

    AsyncTasks<String> getConfigFuture();
}

/*
 * Exposes a named configuration store through the ConfigStorage interface by forwarding each call
 * to a private BaseSpManager subclass built for that name. Reads return the caller's default when
 * the key is absent, and writes use the manager's synchronous string put.
 */
package com.huawei.skytone.framework.config.model;

import com.huawei.hms.network.networkkit.api.ConfigStorage;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

/**
 * 配置文件公共代理层
 */
public class ConfigStore implements ConfigStorage {
    private final SharedPrefStore store;

    public ConfigStore(String configName) {
        store = new SharedPrefStore(configName);
    }

    /**
     * Exists only to reach BaseSpManager's constructor, passing true as its second argument.
     */
    private static class SharedPrefStore extends BaseSpManager {

        SharedPrefStore(final String configName) {
            super(configName, true);
        }
    }

    @Override
    public void remove(String key) {
        store.remove2(key);
    }

    @Override
    public void putString(String key, String value) {
        // Uses the synchronous put, so the value is written before this method returns.
        store.putStringSync(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }
}

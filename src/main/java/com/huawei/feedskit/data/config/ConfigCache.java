/*
 * Reads string values by key from the "feedskit_config" preferences through a lazily created
 * singleton; each read opens the preferences from the application context.
 */
package com.huawei.feedskit.data.config;

import android.content.Context;

import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * The feed's server configuration values, kept by key in their shared preferences file (the
 * SDK's config request fills it; it is not in the tree).
 */
public class ConfigCache {
    private static final String PREFERENCE_NAME = "feedskit_config";
    private static volatile ConfigCache instance;

    public static ConfigCache getInstance() {
        // Double-checked locking: the volatile field makes the new instance fully visible to other
        // threads before they use it.
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        Context context = ContextUtils.getApplicationContext();
        // With no application context yet, every key reads as null, just as a missing key does.
        return context == null ? null
            : context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}

/*
 * Holds the share config in memory once load copies it from ConfigCache, with a flag that tells
 * whether load has run since the last clear.
 */
package com.huawei.feedskit.server;

import com.huawei.feedskit.data.config.ConfigCache;

/**
 * The server config the SDK holds in memory, read from the cached config (ConfigCache's
 * preferences). Guess: the share config is stored under "share_config".
 */
public final class ServerConfigManager {
    private static final String KEY_SHARE_CONFIG = "share_config";
    private static final ServerConfigManager INSTANCE = new ServerConfigManager();

    private volatile String shareConfig;
    private volatile boolean loaded;

    private ServerConfigManager() {
    }

    public static ServerConfigManager getInstance() {
        return INSTANCE;
    }

    /** Reads the cached config into memory. */
    public void load() {
        shareConfig = ConfigCache.getInstance().getString(KEY_SHARE_CONFIG);
        // The flag is set even when no share config is cached, so isLoaded true with a null config
        // means the cache had none.
        loaded = true;
    }

    /** Drops the in-memory config; the next load reads the cache again. */
    public void clear() {
        // Both fields are reset, so getShareConfig returns null until the next load.
        shareConfig = null;
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * @return the share config (JSON), null when none is cached
     */
    public String getShareConfig() {
        return shareConfig;
    }
}

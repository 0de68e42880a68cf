/*
 * Guards ServerConfigManager.load behind two checks: nothing happens once the config is loaded, or
 * while no server address is set. reload clears the config first, so load runs again.
 */
package com.huawei.feedskit.config;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.server.ServerAddressManager;
import com.huawei.feedskit.server.ServerConfigManager;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Loads the server config once a server address is known. The SDK's config request is not in
 * the tree: the config comes from the cache (ConfigCache's preferences), which nothing fills yet.
 */
public final class ServerConfigLoader {
    private static final String TAG = "ServerConfigLoader";
    private static final ServerConfigLoader INSTANCE = new ServerConfigLoader();

    private ServerConfigLoader() {
    }

    public static ServerConfigLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the config unless it is loaded already or no server address is set. */
    public synchronized void load() {
        if (ServerConfigManager.getInstance().isLoaded()) {
            return;
        }
        // Returning early leaves the config unloaded, so a later call, for example after the
        // address is set, can still load it.
        if (StringUtils.isEmpty(ServerAddressManager.getInstance().getServerAddress())) {
            FeedsLogger.warn(TAG, "load: no server address yet");
            return;
        }
        ServerConfigManager.getInstance().load();
        FeedsLogger.info(TAG, "server config loaded");
    }

    /** Drops the loaded config and loads it again (a new server address). */
    public synchronized void reload() {
        // If no server address is set, reload leaves the config cleared and unloaded.
        ServerConfigManager.getInstance().clear();
        load();
    }
}

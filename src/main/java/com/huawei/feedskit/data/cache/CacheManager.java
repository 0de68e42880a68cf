/*
 * clearCache wipes the config preferences file and the server config held in memory, so the next
 * load starts from nothing.
 */
package com.huawei.feedskit.data.cache;

import android.content.Context;

import com.huawei.feedskit.server.ServerConfigManager;
import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * The feed's cached server data: the config preferences (ConfigCache's "feedskit_config") and the
 * config held in memory.
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        // commit writes synchronously, so the file is already empty when the in-memory config is
        // cleared.
        ContextUtils.getApplicationContext().getSharedPreferences("feedskit_config", Context.MODE_PRIVATE)
            .edit().clear().commit();
        ServerConfigManager.getInstance().clear();
    }
}

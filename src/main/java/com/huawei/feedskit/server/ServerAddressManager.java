/*
 * Keeps the news feed server address both in memory and in a private preferences file.
 * setServerAddress updates both places. getServerAddress answers from memory and falls back to the
 * file when memory is empty, caching what it reads.
 */
package com.huawei.feedskit.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * The news feed server address the host gives (builder or setNewsFeedServerAddress), kept in its own
 * preferences so it outlives the process.
 */
public final class ServerAddressManager {
    private static final String TAG = "ServerAddressManager";
    private static final String PREFERENCE_NAME = "feedskit_server";
    private static final String KEY_SERVER_ADDRESS = "news_feed_server_address";
    private static final ServerAddressManager INSTANCE = new ServerAddressManager();

    private volatile String serverAddress;

    private ServerAddressManager() {
    }

    public static ServerAddressManager getInstance() {
        return INSTANCE;
    }

    public void setServerAddress(String address) {
        serverAddress = address;
        Context context = ContextUtils.getApplicationContext();
        if (context != null) {
            // Without an application context the address lives only in memory and is lost when the
            // process restarts.
            prefs(context).edit().putString(KEY_SERVER_ADDRESS, address).apply();
        }
        // Only whether the address is empty is logged, never the address itself.
        FeedsLogger.info(TAG, "server address set, empty: " + (address == null || address.isEmpty()));
    }

    /**
     * @return the address set last, or the stored one; null when none was ever set
     */
    public String getServerAddress() {
        Context context = ContextUtils.getApplicationContext();
        // The file is read only while memory holds null, so after setServerAddress(null) each call
        // reads the file again.
        if (serverAddress == null && context != null) {
            serverAddress = prefs(context).getString(KEY_SERVER_ADDRESS, null);
        }
        return serverAddress;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}

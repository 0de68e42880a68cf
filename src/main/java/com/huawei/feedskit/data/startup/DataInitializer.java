/*
 * Singleton whose init prepares the SDK's ids by calling AccountUtil's getters for their side
 * effects.
 */
package com.huawei.feedskit.data.startup;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.utils.AccountUtil;

/**
 * The SDK's ids at start: makes sure the HBID exists (made and stored once) and the guest id is
 * fresh (renewed once a day).
 */
public final class DataInitializer {
    private static final DataInitializer INSTANCE = new DataInitializer();

    private DataInitializer() {
    }

    public static DataInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        // The returned values are dropped; only the getters' own work of creating or renewing the
        // ids matters here.
        AccountUtil.getHbId();
        AccountUtil.getGuestUserName();
        FeedsLogger.info("DataInitializer", "ids ready");
    }
}

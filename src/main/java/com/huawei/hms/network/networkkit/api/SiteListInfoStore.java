/*
 * Lazily created singleton over the SiteListInfo preference file. getInstance is synchronized, and
 * only the first caller's context builds it; later contexts are ignored.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

/**
 * The ID auth SDK's store of the signed-in site (site ID and site list), a preference file of its own.
 */
public final class SiteListInfoStore extends PreferenceStore {
    private static SiteListInfoStore instance;

    private SiteListInfoStore(Context context) {
        super(context, "SiteListInfo");
    }

    public static synchronized SiteListInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new SiteListInfoStore(context);
        }
        return instance;
    }
}

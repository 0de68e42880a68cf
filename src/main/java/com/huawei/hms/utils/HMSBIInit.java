/*
 * Configures the analytics library. init stores the application context and creates a
 * configuration from the given flags and region, refresh rebuilds the same configuration but
 * applies it through refresh, and isInit reports whether the library is initialized.
 */
package com.huawei.hms.utils;

import android.content.Context;

import com.huawei.hianalytics.hms.HiAnalytics;
import com.huawei.hianalytics.hms.HiAnalyticsConf;

/**
 * Initializes the analytics SDK.
 */
public class HMSBIInit {

    /**
     * init
     */
    public void init(Context context, boolean appTag, boolean appVersion, boolean sdkVersion, String region) {
        // Fails with a clear message before context.getApplicationContext() would be called on
        // null.
        Preconditions.checkNotNull(context, "context must not be null.");
        // The application context is stored rather than the passed one, so the holder does not
        // keep an Activity alive.
        AppContextHolder.setAppContext(context.getApplicationContext());
        // Both init and refresh put the region in slot 0.
        new HiAnalyticsConf.Builder(context).enableAppTag(appTag).enableAppVersion(appVersion)
                .enableSdkVersion(sdkVersion).setRegion(0, region).create();
    }

    /**
     * refresh
     */
    public void refresh(Context context, boolean appTag, boolean appVersion, boolean sdkVersion, String region,
                        boolean refresh) {
        Preconditions.checkNotNull(context, "context must not be null.");
        // Unlike init, this leaves AppContextHolder untouched; the refresh flag is handed to the
        // builder as given.
        new HiAnalyticsConf.Builder(context).enableAppTag(appTag).enableAppVersion(appVersion)
                .enableSdkVersion(sdkVersion).setRegion(0, region).refresh(refresh);
    }

    /**
     * @return whether the analytics SDK is initialized
     */
    public boolean isInit() {
        return HiAnalytics.isInitialized();
    }
}

/*
 * Singleton entry for the app. getSdk returns the shared FaqSdk that holds the parameters, and
 * getManager returns the one manager whose methods open the FAQ pages.
 */
package com.huawei.phoneservice.faq.utils;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

/**
 * Entry of the FAQ SDK for the app: its parameters and its screens.
 */
public final class SdkFaqManager {
    private static final String TAG = "SdkFaqManager";

    private static final SdkFaqManager INSTANCE = new SdkFaqManager();

    private SdkFaqManager() {
    }

    /**
     * The SDK holding the FAQ parameters
     *
     * @return FaqSdk
     */
    public static FaqSdk getSdk() {
        return FaqSdk.getSdk();
    }

    /**
     * The manager of the FAQ screens
     *
     * @return SdkFaqManager
     */
    public static SdkFaqManager getManager() {
        return INSTANCE;
    }

    /**
     * Open the FAQ category page. The FAQ SDK's screens (category, list, answer pages) are not
     * part of this build: the call is logged and nothing opens.
     *
     * @param activity the calling activity
     */
    public void goToFaqCateActivity(Activity activity) {
        // Logged at error level so the log shows that the call did nothing; the activity argument
        // is not read.
        FaqLogger.e(TAG, "goToFaqCateActivity: the FAQ category page is not in this build");
    }
}

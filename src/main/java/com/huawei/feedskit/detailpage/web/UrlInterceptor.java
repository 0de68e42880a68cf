/*
 * Decides from the url alone whether the detail page refuses a link, where true means blocked.
 */
package com.huawei.feedskit.detailpage.web;

import android.app.Activity;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * Links the detail page never loads: app package downloads, which the article view does not
 * offer.
 */
public final class UrlInterceptor {
    private static final String TAG = "UrlInterceptor";

    private UrlInterceptor() {
    }

    public static boolean intercept(Activity activity, String url) {
        // Query and fragment are cut off and the rest is lowercased, so "x/app.APK?id=1#top"
        // becomes "x/app.apk" and is blocked, while "x/page?f=a.apk" is not.
        String path = url.split("[?#]", 2)[0].toLowerCase(java.util.Locale.ROOT);
        if (path.endsWith(".apk")) {
            FeedsLogger.info(TAG, "app download link blocked");
            return true;
        }
        return false;
    }
}

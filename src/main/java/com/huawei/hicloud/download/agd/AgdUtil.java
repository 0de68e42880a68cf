package com.huawei.hicloud.download.agd;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * Helpers for the app-market side of AGD downloads.
 */
public final class AgdUtil {
    private static final String TAG = "AgdUtil";

    /**
     * setPackage with this name restricts the intent to that app, so no chooser or other market
     * answers it.
     */
    private static final String MARKET_PACKAGE = "com.huawei.appmarket";

    private AgdUtil() {
    }

    /**
     * Opens the market's detail page of the package, in a new task.
     */
    public static void openAppMarketDetail(String packageName) {
        Context context = ContextUtils.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(MARKET_PACKAGE);
        // Required because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.e(TAG, "openAppMarketDetail failed: " + e.getClass().getSimpleName());
        }
    }
}

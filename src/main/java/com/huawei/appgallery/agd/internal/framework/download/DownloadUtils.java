/*
 * Two stateless helpers: a connectivity check and a locale-aware percent label.
 */
package com.huawei.appgallery.agd.internal.framework.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.NumberFormat;

/**
 * Helpers of the store download screen.
 */
public final class DownloadUtils {
    private DownloadUtils() {
    }

    /**
     * Returns false when the connectivity service is missing or there is no active network. A
     * network that exists but is still connecting also counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The progress (0..100) as a percentage in the user's locale, e.g. "45%". */
    public static String formatProgress(int progress) {
        // Dividing by 100.0 turns the whole-number percent into the fraction the percent formatter
        // expects: 45 becomes 0.45, then "45%". A code of -1 would format as a negative percent.
        return NumberFormat.getPercentInstance().format(progress / 100.0);
    }
}

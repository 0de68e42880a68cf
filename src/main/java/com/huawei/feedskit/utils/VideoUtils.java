/*
 * Helpers for the video UI that turn durations and byte counts into display strings through string
 * resources, and parse a size string, using -1 for a missing or bad value. They also decide from
 * AutoPlayConfig and the network state whether auto play may start. Each keepScreenOn overload
 * adds FLAG_KEEP_SCREEN_ON to an activity's or a dialog's window, and the matching clearScreenOn
 * overload removes the same flag. The methods share no state.
 */
package com.huawei.feedskit.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.video.AutoPlayConfig;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.utils.ContextUtils;

import java.util.Formatter;
import java.util.Locale;

/**
 * Video Utils
 */
public class VideoUtils {
    private static final String TAG = "VideoUtils";

    /**
     * format time
     *
     * @param context context
     * @param millis position
     * @return string of time
     */
    public static String formatTime(final Context context, final long millis) {
        if (millis < 0) {
            return context.getString(R.string.feedskit_unknown_duration);
        }
        // Integer division drops the milliseconds; minutes wrap at 60 because hours are counted
        // apart.
        long totalSeconds = millis / 1000;
        int seconds = (int) totalSeconds % 60;
        int minutes = (int) (totalSeconds / 60) % 60;
        int hours = (int) totalSeconds / 3600;
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        // Example: 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so "1:02:05"; 65000 ms
        // has no hours and gives "01:05".
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * format size
     *
     * @param size long size
     * @return long size
     */
    public static long formatByteSize(String size) {
        if (StringUtils.isEmpty(size)) {
            FeedsLogger.e(TAG, "size is null or empty");
            return -1L;
        }

        // Stays -1 when Long.parseLong throws, so callers get the same -1 for bad text as for
        // empty text.
        long res = -1L;
        try {
            res = Long.parseLong(size);
        } catch (Exception e) {
            FeedsLogger.e(TAG, "size format is invalidate :" + size);
        }
        return res;
    }

    /**
     * format size
     *
     * @param context context
     * @param size long size
     * @return string size
     */
    public static String formatVideoSizeToStr(Context context, long size) {
        if (size < 0) {
            FeedsLogger.e(TAG, "size < 0 :" + size);
            return context.getString(R.string.feedskit_unknown_size);
        }
        // Uses the application context instead of the caller's context, with roundNumber false, so
        // the result always shows two decimals.
        return formatFileSize(ContextUtils.getApplicationContext(), size, false);
    }

    public static String formatFileSize(Context context,long sizeBytes, boolean roundNumber) {
        if (context == null) {
            return "";
        }
        // In a right-to-left layout the platform formatter is used instead, so the unit strings
        // and precision below apply only to left-to-right layouts.
        if (RtlUtils.isRtl()) {
            return android.text.format.Formatter.formatFileSize(context, sizeBytes);
        }

        // Each step divides by 1024 and moves one unit up while the value is still at least 1024.
        // Example: 1536000 bytes gives 1500 KB, then about 1.46 MB.
        int resId = R.string.feedskit_video_byteShort;
        float result = sizeBytes;
        if (result >= 1024) {
            resId = R.string.feedskit_video_kilobyteShort;
            result = result / 1024;
        }
        if (result >= 1024) {
            resId = R.string.feedskit_video_megabyteShort;
            result = result / 1024;
        }
        if (result >= 1024) {
            resId = R.string.feedskit_video_gigabyteShort;
            result = result / 1024;
        }
        if (result >= 1024) {
            resId = R.string.feedskit_video_terabyteShort;
            result = result / 1024;
        }
        if (result >= 1024) {
            resId = R.string.feedskit_video_petabyteShort;
            result = result / 1024;
        }

        String roundedString;
        // The value is below 1 only when sizeBytes is below 1, because a unit step always leaves
        // at least 1. With roundNumber set, 1.46 MB shows as "1.5" and values of 10 or more show
        // no decimals. Without a locale argument, String.format takes the decimal separator from
        // the default locale.
        if (result < 1) {
            roundedString = String.format("%.2f", result);
        } else if (result < 10) {
            if (roundNumber) {
                roundedString = String.format("%.1f", result);
            } else {
                roundedString = String.format("%.2f", result);
            }
        } else {
            if (roundNumber) {
                roundedString = String.format("%.0f", result);
            } else {
                roundedString = String.format("%.2f", result);
            }
        }
        // The rounded number fills the placeholder of the chosen unit resource.
        return context.getString(resId, roundedString);
    }

    /**
     * check is satisfy auto play setting
     *
     * @return satisfy result
     */
    public static boolean isSatisfyAutoPlaySetting() {
        // Any setting other than 0, 1 or 2 leaves this false, so auto play stays off.
        boolean canPlay = false;
        int config = AutoPlayConfig.getInstance().getAutoPlaySetting();
        // 2: auto play disabled, 0: Wi-Fi or Ethernet only, 1: any network
        if (config == 2) {
            return canPlay;
        }

        if (config == 0) {
            if (NetworkUtils.isWifiOrEthernetConnected(ContextUtils.getApplicationContext())) {
                canPlay = true;
            }
        } else if (config == 1) {
            if (NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
                canPlay = true;
            }
        }
        return canPlay;
    }

    /**
     * Sets keep screen to on.
     */
    public static void keepScreenOn(final Context context) {
        // Does nothing when no activity is found for the context or it has no window. The flag
        // stays set until clearScreenOn removes it.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                FeedsLogger.i(TAG, "keepScreenOn view's window");
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Sets keep screen to off.
     */
    public static void clearScreenOn(final Context context) {
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                FeedsLogger.i(TAG, "clearScreenOn view's window");
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Sets keep screen to on.
     */
    public static void keepScreenOn(final Dialog dialog) {
        // A null dialog or a dialog without a window makes this do nothing.
        if (dialog == null) {
            FeedsLogger.i(TAG, "keepScreenOn return dialog null");
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            FeedsLogger.i(TAG, "keepScreenOn dialog window");
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Sets keep screen to off.
     */
    public static void clearScreenOn(final Dialog dialog) {
        if (dialog == null) {
            FeedsLogger.i(TAG, "clearScreenOn return dialog null");
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            FeedsLogger.i(TAG, "clearScreenOn dialog window");
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}

/*
 * Stand-in for MediaUtils of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.impl.utils), outside code that no Maven registry serves:
 * only the members its callers use. A pad is a screen whose smallest width is 600 dp or more
 * (device type 3, else 1).
 */
package com.huawei.phoneservice.feedback.media.impl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.huawei.phoneservice.faq.base.util.UiUtils;

public final class MediaUtils {
    private static final int PAD_SMALLEST_WIDTH_DP = 600;

    private MediaUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPadDevice(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= PAD_SMALLEST_WIDTH_DP;
    }

    public static boolean isTabletLayout() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= PAD_SMALLEST_WIDTH_DP;
    }

    public static int getDeviceType() {
        return isTabletLayout() ? 3 : 1;
    }

    public static int dpToPx(Context context, float dp) {
        return UiUtils.dip2px(context, dp);
    }

    /**
     * Title texts in the medium weight.
     */
    public static void applyTitleStyle(Activity activity, int[] ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        }
    }
}

/*
 * Reports whether an activity is in freeform or multi-window mode, treating a null activity, a
 * non-Activity context or an active screen cast as not in multi-window mode.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

public class MultiWindowUtils {
    public static boolean isInMultiWindowFreeform(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        // 102 is the freeform window mode
        return ActivityWindowModeUtils.getActivityWindowMode(activity) == 102;
    }

    public static boolean isInMultiWindowMode(@Nullable Context mContext) {
        if (mContext instanceof Activity) {
            return isInMultiWindowMode((Activity) mContext);
        }
        return false;
    }

    public static boolean isInMultiWindowMode(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        if (CastScreenUtil.isCastScreen()) {
            return false;
        }
        // Activity.isInMultiWindowMode exists only from API 24 (N), so older devices report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode() && !CastScreenUtil.isCastScreen();
    }
}

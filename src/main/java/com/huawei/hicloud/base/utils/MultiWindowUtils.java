/*
 * Reports whether an activity is shown in split-screen or freeform window mode. A Context that is
 * not an Activity is always false. A cast-screen session also forces false.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class MultiWindowUtils {
    public static boolean isInMultiWindowMode(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return isInMultiWindowMode(activity);
        }
        return false;
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (CastScreenUtil.isCastScreen()) {
            return false;
        }
        // Activity.isInMultiWindowMode exists only from API 24 (N), so older releases return
        // false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode() && !CastScreenUtil.isCastScreen();
    }

    public static boolean isInMultiWindowFreeform(Activity activity) {
        if (activity == null) {
            return false;
        }
        // 102: freeform window mode
        return ActivityWindowModeUtils.getActivityWindowMode(activity) == 102;
    }
}

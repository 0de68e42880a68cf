/*
 * Reports whether the system is in dark mode, using an EMUI theme value before Android Q and
 * UiModeManager from Q on.
 */
package com.huawei.hicloud.base.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

public class DarkModeUtil {

    public static boolean isSystemDarkMode(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Any non-empty theme value counts as dark; context is not used on this path.
            return !TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark());
        } else {
            return isNightModeAboveAndroidQ(context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean isNightModeAboveAndroidQ(Context context) {
        if (context == null) {
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager)context.getSystemService(
            Context.UI_MODE_SERVICE);
        // Only MODE_NIGHT_YES counts, so MODE_NIGHT_AUTO and other modes give false, as do a null
        // context and a missing service.
        return uiModeManager != null && uiModeManager.getNightMode()
            == UiModeManager.MODE_NIGHT_YES;
    }
}

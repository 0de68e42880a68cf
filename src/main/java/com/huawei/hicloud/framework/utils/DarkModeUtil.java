/*
 * Reports whether the system is in dark mode. Before Android Q it checks for a non-empty
 * theme-dark value from the build-version helper; on Q and later it reads the night bits of the
 * context's configuration uiMode.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;

/**
 * dark mode util
 */
public class DarkModeUtil {
    /**
     * Masks uiMode down to its night bits and compares with UI_MODE_NIGHT_YES; a null context
     * gives false.
     */
    private static boolean isNightModeAboveAndroidQ(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 判断系统是否为深色模式
     *
     * @param context context
     * @return boolean true深色模式 false普通模式
     */
    public static boolean isSystemDarkMode(@Nullable Context context) {
        // Below Q the context is not consulted at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return !TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark());
        } else {
            return isNightModeAboveAndroidQ(context);
        }
    }
}

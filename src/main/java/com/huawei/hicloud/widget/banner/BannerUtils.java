/*
 * Static helpers for the banner: a reflective split-screen check, launching a settings screen, and
 * reading the status-bar height and a navigation-bar setting. A null context gives false, 0 or no
 * action, and a missing split class gives false.
 */
package com.huawei.hicloud.widget.banner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.IntentUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.lang.reflect.Method;

/**
 * 通过反射获取分屏状态,跳转设置页,获取状态栏高度及导航栏状态
 */
public class BannerUtils {
    private static final String TAG = "BannerUtils";

    public static boolean isSplitMode(Activity host) {
        // Resolved by name at runtime; where the class is absent the method returns false
        // immediately.
        Class<?> splitClass = Reflect.getClass("android.app.HwActivitySplitterImpl");
        if (splitClass == null) {
            return false;
        }
        Method getDefault = Reflect.getMethod(splitClass, "getDefault", Activity.class, boolean.class);
        // getDefault is invoked with the host activity and true; a null result counts as not
        // split.
        Object obj = Reflect.invokeStaticMethod(getDefault, host, true);
        if (obj == null) {
            return false;
        }
        Method isSpitMode = Reflect.getMethod(splitClass, "isSplitMode");
        // The reflected result is read as a Boolean and turned into a primitive through SafeUnbox.
        return SafeUnbox.unbox(Reflect.invoke(obj, false, Boolean.class, isSpitMode));
    }

    public static void goToSettingView(Context context) {
        if (context == null) {
            Logger.e(TAG, "goToSettingView context is null");
            return;
        }
        Intent settingIntent = new Intent();
        // API 26 and above opens wireless settings with an extra flag; API 11 to 25 opens the
        // general settings screen; older versions target an explicit component with ACTION_VIEW.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingIntent.setAction("android.settings.WIRELESS_SETTINGS");
            settingIntent.putExtra("use_emui_ui", true);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            settingIntent.setAction(Settings.ACTION_SETTINGS);
        } else {
            settingIntent.setComponent(
                    new ComponentName("com.android.settings", "android.settings.WIFI_SETTINGS"));
            settingIntent.setAction(Intent.ACTION_VIEW);
        }
        // The launch goes through IntentUtils.safeStartActivity rather than calling
        // context.startActivity directly.
        IntentUtils.safeStartActivity(context, settingIntent);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
            "status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is not found, which leaves the result at 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isNavigationHide(Context context) {
        if (context == null) {
            return false;
        }
        // Reads a global setting that defaults to 0 when absent; only the value 1 counts as
        // hidden.
        int value = Settings.Global.getInt(context.getContentResolver(),
            "navigationbar_is_min", 0);
        return value == 1;
    }
}

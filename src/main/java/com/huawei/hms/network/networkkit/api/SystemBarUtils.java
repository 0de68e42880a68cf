package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 系统Bar工具类
 */
public class SystemBarUtils {
    /**
     * 获取指定名称的系统尺寸
     * @param context 上下文环境
     * @param dimen dimen 尺寸名称
     * @return 尺寸大小
     */
    public static int getDimenByName(Context context, String dimen) {
        // A null context or resources yields 0 rather than throwing, so callers must treat 0 as
        // "unknown".
        if (context == null) {
            return 0;
        }

        Resources res = context.getResources();
        if (res == null) {
            return 0;
        }

        // Looks the name up among framework ("android" package) dimen resources; getIdentifier
        // returns 0 when no such resource exists, which maps to a 0 result here.
        int id = res.getIdentifier(dimen, "dimen", "android");
        return (id > 0) ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 获取状态栏高度
     * @param context Context
     * @return 状态栏高度(单位像素)
     */
    public static int getStatusBarHeight(Context context) {
        // Delegates to getDimenByName, so a missing resource or null context gives 0, not an
        // exception.
        return getDimenByName(context, "status_bar_height");
    }

    /**
     * 获取导航栏高度
     * @param context Context
     * @return 导航栏高度(单位像素)
     */
    public static int getNavigationBarHeight(Context context) {
        return getDimenByName(context, "navigation_bar_height");
    }

    /**
     * 获取状态栏高度
     * @param context Context
     * @param defaultHeight 默认返回高度
     * @return 状态栏高度(单位像素)
     */
    public static int getStatusBarHeightOrDefault(Context context, int defaultHeight) {
        int height = getStatusBarHeight(context);
        // Any non-positive height, including the 0 from a failed lookup, is replaced by the
        // caller's default.
        if (height <= 0) {
            // 未获取到有效高度时返回指定的默认高度
            return defaultHeight;
        }
        return height;
    }

    /**
     * 读取系统设置 navigationbar_is_min
     * @param context Context
     * @return 设置值为 0 时返回 true
     */
    public static boolean isNavigationBarHidden(Context context) {
        int value = 0;
        // Below API 21 the setting is read from Settings.System, otherwise from Settings.Global; a
        // missing key reads as 0, which counts as hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            value = Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        }
        else {
            value = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        }

        return value == 0;
    }

    /**
     * 注册导航栏变化事件
     * @param context Context
     * @param observer 监听器
     */
    public static void registerNavigationBarObserver(Context context, ContentObserver observer) {
        // The observer is registered on the whole settings table with descendants, so it fires for
        // any setting change there, not only this key.
        Uri uri = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? Settings.System.CONTENT_URI : Settings.Global.CONTENT_URI;
        context.getContentResolver().registerContentObserver(uri, true, observer);
    }

    /**
     * 注销导航栏变化事件
     * @param context Context
     * @param observer 监听器
     */
    public static void unregisterNavigationBarObserver(Context context, ContentObserver observer) {
        // Unregistering needs the same observer instance that was registered.
        context.getContentResolver().unregisterContentObserver(observer);
    }
}

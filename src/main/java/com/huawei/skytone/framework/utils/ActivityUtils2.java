/*
 * Static helpers for moving between screens: unwrapping a Context to its Activity, opening Wi-Fi,
 * hotspot and app-details settings screens, and starting activities. Each launcher first checks
 * its inputs for null and adds FLAG_ACTIVITY_NEW_TASK when the context cannot start an activity
 * inside an existing task. It catches ActivityNotFoundException and logs it. Nothing is shared
 * between calls except the log tag and the two SDK thresholds used by openWifiSettings.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;

/**
 * activity相关的工具类
 *
 */
public class ActivityUtils2 {
    /**
     * Highest SDK level that takes the explicit-component branch in openWifiSettings; levels 11 to
     * 25 use ACTION_WIFI_SETTINGS.
     */
    protected static final int LEGACY_SDK_MAX = 10;
    /**
     * API level of Android 8.0; from this level on, openWifiSettings opens the wireless settings
     * screen instead.
     */
    protected static final int OREO_SDK_LEVEL = 26;
    private static final String TAG = "ActivityUtils";

    /**
     * 从Context获取它实际对应的activity
     *
     * @param context 对应的context对象，不能为 null
     * @return 当前的Context对应的Activity对象
     */
    public static Activity getActivity(Context context) {
        return findActivity(context, 0);
    }

    /**
     * index counts how many wrappers have been unwrapped. A ContextThemeWrapper around another
     * ContextThemeWrapper around an Activity resolves on the second call, at index 1. At index 31
     * the search stops and returns null, so a very deep or cyclic chain cannot overflow the stack.
     * Any other context type, including an Application or a null base, ends at the final return
     * null.
     */
    private static Activity findActivity(Context context, int index) {
        // 如果context是activity，直接返回
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // 如果context是ContextThemeWrapper，递归
        if (context instanceof ContextThemeWrapper) {
            Logger2.debug(TAG, "ContextThemeWrapper context:" + context);
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) { // instanceof 对于null也会返回false
                return (Activity) baseContext;
            }

            // 限制递归层数
            if (index > 30) {
                Logger2.warn(TAG, "look for  30 count, but not find Activity");
                return null;
            }
            return findActivity(baseContext, ++index);
        }

        return null;
    }

    /**
     * 判断当前Context是否为ActivityContext
     *
     * @param context 对应的上下文
     * @return true 如果当前context对象不可以cast成activity, false 如果当前context对象可以cast成activity
     */
    public static boolean isNotActivity(Context context) {
        return !(context instanceof Activity);
    }

    /**
     * 打开Wifi设置界面
     *
     * @param context WIFI设置Dialog的当前上下文(Activity或者Application)
     */
    public static void openWifiSettings(Context context, boolean isMultiWindow) {
        Logger2.debug(TAG, "setSystemNetDialog");

        if (context == null) {
            Logger2.error(TAG, "setSystemNetDialog context is null");
            return;
        }
        SafeIntent intent = new SafeIntent();
        // setFlags replaces every flag already set, so it must run before the NEW_TASK addFlags
        // below or that flag would be wiped.
        if (isMultiWindow) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        // A non-Activity context such as the application context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Example: SDK 24 skips this branch and takes the next one, because 24 > 10. SDK 9 falls
        // through to the explicit component with ACTION_VIEW.
        if (Build.VERSION.SDK_INT >= OREO_SDK_LEVEL) {
            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            intent.putExtra("use_emui_ui", true);
        } else if (Build.VERSION.SDK_INT > LEGACY_SDK_MAX) {
            intent.setAction(Settings.ACTION_WIFI_SETTINGS);
            intent.setPackage("com.android.settings");
        } else {
            intent.setComponent(new ComponentName("com.android.settings", "android.settings.WIFI_SETTINGS"));
            intent.setAction(Intent.ACTION_VIEW);
        }

        // Only ActivityNotFoundException is caught and logged. The method returns nothing, so
        // callers cannot tell whether the screen opened.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, "startActivity: setSystemNetDialog failed");
        }
    }

    /**
     * 跳转界面安全<br>
     * 判断context和intent都不为null后再跳转
     *
     * @param context 上下文
     * @param intent  intent
     * @return 跳转是否成功
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null) {
            Logger2.debug(TAG, "Context must be not null");
            return false;
        }

        if (intent == null) {
            Logger2.debug(TAG, "Intent must be not null");
            return false;
        }
        // The flag is added to the caller's own intent object, so it stays set after this method
        // returns.
        if (!(context instanceof Activity) && ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            // true only means startActivity returned without ActivityNotFoundException.
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, "ActivityNotFondException:Target Activity not exist!");
            return false;
        }
    }

    /**
     * 跳转界面<br>
     * 判断context和intent都不为null后再跳转
     *
     * @param context  上下文
     * @param aclass   目标活动
     * @param argument Intent携带的消息体
     * @return 跳转是否成功
     */
    public static boolean startActivityOfClass(Context context, Class<? extends Activity> aclass,
        @Nullable Bundle argument) {
        if (context == null) {
            Logger2.debug(TAG, "Context must be not null");
            return false;
        }

        if (aclass == null) {
            Logger2.debug(TAG, "Target class must be not null");
            return false;
        }

        // For this freshly built explicit intent the flag test below always passes, so only the
        // context type decides whether NEW_TASK is added.
        Intent intent = new Intent(context, aclass);
        // 非Activity的context启动时补充NEW_TASK标志
        if (!(context instanceof Activity) && ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null bundle simply means the intent carries no extras.
        if (argument != null) {
            intent.putExtras(argument);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, "ActivityNotFondException:Target Activity not exist!");
            return false;
        }
    }

    /**
     * 启动热点设置界面
     */
    public static void startApSettings() {
        // This is always the application context, which is why NEW_TASK is added unconditionally
        // below.
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            Logger2.warn(TAG, "Context must be not null");
            return;
        }

        Intent intent;
        try {
            intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction(Intent.ACTION_MAIN);
            // EMUI 11 or later targets the Settings$WifiApSettingsActivity component; earlier
            // versions target the wifi.ap.WifiApSettings class in the same settings package.
            if (EmuiBuildVersion2.isEmui11OrLater()) {
                Logger2.info(TAG, "startApSettingActivity() :isGreaterThanEMUI5 ");
                intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$WifiApSettingsActivity"));
            } else {
                Logger2.info(TAG, "startApSettingActivity() :notGreaterThanEMUI5 ");
                intent.setClassName("com.android.settings", "com.android.settings.wifi.ap.WifiApSettings");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, "startApSettingActivity() : ActivityNotFoundException");
            Logger2.debug(TAG, "startApSettingActivity() : ActivityNotFoundException:" + e.getMessage());
        }
    }

    /**
     * 打开本应用的应用详情设置界面
     *
     * @param context 入口Activity
     */
    public static void startManageAppPermission(Context context) {
        Logger2.info(TAG, "startManageAppPermissionActivity");
        if (context == null) {
            Logger2.error(TAG, "setSystemNetDialog context is null");
            return;
        }

        Intent intent = new Intent();
        // NEW_TASK is added whatever the context type, so an Activity caller also opens the screen
        // in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package in the URI is a fixed literal rather than the context's package name, so
        // every caller opens the same details screen.
        Uri uri = Uri.fromParts("package", "com.huawei.hiskytone", null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, "startActivity: sendManageAppPermission failed");
        }
    }

    /**
     * 判断activity是否消亡<br>
     *
     * @param activity 当前activity
     * @return true 获取activity不为空且未消亡，false获取activity为空或者activity终将消亡
     */
    public static boolean isActivityAlive(Activity activity) {
        // Short-circuit order keeps isDestroyed and isFinishing from being called on null. A
        // finishing activity counts as not alive even before it is destroyed.
        return (activity != null) && (!activity.isDestroyed()) && (!activity.isFinishing());
    }

    /**
     * Same result as isActivityAlive for every input.
     */
    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }
}

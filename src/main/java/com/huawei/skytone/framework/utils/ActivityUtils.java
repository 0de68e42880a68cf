/*
 * Helpers that check whether an Activity can still be used, find the Activity behind a wrapped
 * Context, and launch activities or system settings screens without letting
 * ActivityNotFoundException escape. Launches from a non-Activity Context get
 * FLAG_ACTIVITY_NEW_TASK, because such a context has no task of its own. startApSettingActivity
 * always launches from the application context and picks its target through EmuiBuildVersion,
 * while setSystemNetDialog picks its Intent by Android SDK level.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * ActivityUtils 工具类。
 */
public class ActivityUtils {
    /**
     * True only for a non-null Activity that is neither destroyed nor finishing; isValid gives the
     * same answer.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Returns the Activity a Context is or wraps, or null; an Application context or a wrapper
     * that is not a ContextThemeWrapper gives null.
     */
    public static Activity getActivity(Context context) {
        return findActivity(context, 0);
    }

    /**
     * Unwraps one ContextThemeWrapper base context per call, with depth counting the levels. When
     * the base context at depth 31 is still not an Activity, the search returns null, so at most
     * 32 base contexts are examined. An Activity is itself a ContextThemeWrapper, which is why the
     * Activity test comes first.
     */
    private static Activity findActivity(Context context, int depth) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            Logger.buildHeader("ActivityUtils", "ContextThemeWrapper context:" + context);
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            } else if (depth > 30) {
                Logger.warn("ActivityUtils", "look for  30 count, but not find Activity");
                return null;
            } else {
                return findActivity(baseContext, depth + 1);
            }
        } else {
            return null;
        }
    }

    /**
     * Returns false for a null context or intent, or when no activity matches; other exceptions
     * from startActivity are not caught here.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null) {
            Logger.buildHeader("ActivityUtils", "Context must be not null");
            return false;
        } else if (intent == null) {
            Logger.buildHeader("ActivityUtils", "Intent must be not null");
            return false;
        } else {
            // non-activity contexts need FLAG_ACTIVITY_NEW_TASK
            if (!(context instanceof Activity) && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                // The flag is added to the caller's own Intent, so it stays set if that Intent is
                // reused.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Logger.error("ActivityUtils", "ActivityNotFondException:Target Activity not exist!");
                return false;
            }
        }
    }

    public static void startApSettingActivity() {
        Context context = ContextUtils.getApplicationContext2();
        if (context == null) {
            Logger.warn("ActivityUtils", "Context must be not null");
        } else {
            try {
                Intent intent = new Intent();
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setAction("android.intent.action.MAIN");
                // EMUI API level 11 or higher targets the inner WifiApSettingsActivity class of
                // the Settings app; lower levels use the WifiApSettings class.
                if (EmuiBuildVersion.isEmui5OrLater()) {
                    Logger.info("ActivityUtils", "startApSettingActivity() :isGreaterThanEMUI5 ");
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$WifiApSettingsActivity"));
                } else {
                    Logger.info("ActivityUtils", "startApSettingActivity() :notGreaterThanEMUI5 ");
                    intent.setClassName("com.android.settings", "com.android.settings.wifi.ap.WifiApSettings");
                }

                // Required because the launch comes from the application context, which is never
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.error("ActivityUtils", "startApSettingActivity() : ActivityNotFoundException");
                Logger.buildHeader("ActivityUtils", "startApSettingActivity() : ActivityNotFoundException:" + e.getMessage());
            }

        }
    }

    /**
     * When newDocument is set, FLAG_ACTIVITY_NEW_DOCUMENT is set; a non-Activity context also gets the
     * NEW_TASK flag.
     */
    public static void setSystemNetDialog(Context context, boolean newDocument) {
        Logger.buildHeader("ActivityUtils", "setSystemNetDialog");
        if (context == null) {
            Logger.error("ActivityUtils", "setSystemNetDialog context is null");
        } else {
            Intent intent = new Intent();
            // setFlags replaces all flags, so it must run before the addFlags call below or
            // NEW_TASK would be wiped.
            if (newDocument) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Android O and later open wireless settings with the use_emui_ui extra. SDK 11 up to
            // below O open Wi-Fi settings limited to the Settings package. SDK 10 and older name a
            // component directly with the VIEW action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.WIRELESS_SETTINGS");
                intent.putExtra("use_emui_ui", true);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                intent.setAction("android.settings.WIFI_SETTINGS");
                intent.setPackage("com.android.settings");
            } else {
                intent.setComponent(new ComponentName("com.android.settings", "android.settings.WIFI_SETTINGS"));
                intent.setAction("android.intent.action.VIEW");
            }

            // A missing target only logs an error; the method returns nothing that tells the
            // caller whether the screen opened.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.error("ActivityUtils", "startActivity: setSystemNetDialog failed");
            }

        }
    }

    public static boolean isValid(Activity activity) {
        return isActivityAlive(activity);
    }
}

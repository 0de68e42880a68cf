/*
 * Static helpers for activity work: building a network-settings intent, checking whether the app
 * or a given activity is on top, and starting activities from any context. The three foreground
 * checks ask ActivityManager for one running task and compare its top activity's class or package
 * name with the caller's. A null context, an empty task list or a null top activity all count as
 * not foreground. Both startActivity overloads add FLAG_ACTIVITY_NEW_TASK for non-Activity
 * contexts and report failure by returning false instead of throwing. openNetworkSettingActivity
 * gets its intent from getNetworkSettingIntent.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    /**
     * 获取打开网络设置页面Intent
     *
     * @param isUseEmuiUI 是否使用新版UI。此参数仅在非MIUI、Android 8.0+设备上起作用。
     * @return Intent
     */
    @NonNull
    public static Intent getNetworkSettingIntent(boolean isUseEmuiUI) {
        // MIUI devices and releases below Android 8.0 both get the general settings action. Only
        // other devices on 8.0+ get the wireless action, and only there is use_emui_ui attached,
        // so passing true elsewhere has no effect.
        boolean isMiui = RomUtils.isMiui();
        // Starts with no base intent, so the action set below is its only content.
        SafeIntent intent = new SafeIntent(null);
        if (!isMiui && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            if (isUseEmuiUI) {
                intent.putExtra("use_emui_ui", true);
            }
        } else {
            intent.setAction(Settings.ACTION_SETTINGS);
        }
        return intent;
    }

    /**
     * 判断Activity是否可见（前台显示）
     *
     * @param activity Activity
     * @return true 可见，false 不可见 （不在前台展示）
     */
    public static boolean isActivityRunningForeground(Activity activity) {
        if (activity == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            Logger.e(TAG, "ActivityManager is null");
            return false;
        }

        // Asking for one task returns only the top task, and its topActivity is what gets
        // compared.
        List<RunningTaskInfo> info = manager.getRunningTasks(1);
        // Stays empty when the task list is null or empty or the top activity is null, and the
        // check below then reports background.
        String activityName = "";
        if (info != null && info.size() > 0) {
            ComponentName top = info.get(0).topActivity;
            if (top != null) {
                activityName = top.getClassName();
            }
        }
        // Determine whether the activity on the top of the current stack is the current activity.
        if (!TextUtils.isEmpty(activityName) && activityName.equals(activity.getClass().getName())) {
            Logger.d(TAG, "activity is foreground: " + activity.getComponentName());
            return true;
        } else {
            Logger.d(TAG, "activity is background: " + activity.getComponentName());
            return false;
        }
    }

    /**
     * Judging whether it is composed of ApplicationContext
     *
     * @param context Context
     * @return true: ApplicationContext，false: ActivityContext
     */
    public static boolean isApplicationContext(Context context) {
        // A null context is not an instance of Activity, so it yields true, and so does any
        // wrapper around an Activity that is not itself an Activity.
        return !(context instanceof Activity);
    }

    /**
     * 根据PackageName比对判断App是否前台显示
     *
     * @param context Context
     * @return true 可见，false 不可见 （不在前台展示）
     */
    public static boolean isRunningForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            Logger.e(TAG, "ActivityManager is null");
            return false;
        }
        String packageName = "";
        List<RunningTaskInfo> info = manager.getRunningTasks(1);
        if (info != null && info.size() > 0) {
            ComponentName top = info.get(0).topActivity;
            if (top != null) {
                packageName = top.getPackageName();
            }
        }
        //  Determine whether the top level's PackageName is the current App
        if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
            Logger.d(TAG, "app is foreground");
            return true;
        } else {
            Logger.d(TAG, "app is background");
            return false;
        }
    }

    /**
     * 根据ClassName比对判断Activity是否前台展示
     *
     * @param context       Context
     * @param activityClass 待判断Activity类名
     * @return true 前台，false 后台
     */
    public static boolean isRunningForeground(Context context, String activityClass) {
        // A null or empty class name returns false before the system service is queried.
        if (context == null || TextUtils.isEmpty(activityClass)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> info = manager.getRunningTasks(1);
        if (info != null && info.size() > 0) {
            ComponentName top = info.get(0).topActivity;
            // activityClass must be the fully qualified name in the form
            // ComponentName.getClassName returns it.
            if (top != null && activityClass.equals(top.getClassName())) {
                return true;
            }
        }
        Logger.d(TAG, activityClass + " is not Foreground");
        return false;
    }

    /**
     * 跳转Activity
     *
     * @param context Context
     * @param intent  待跳转Intent
     * @return true 跳转成功，false 跳转失败
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (context == null) {
            Logger.d(TAG, "Context must be not null");
            return false;
        }
        if (intent == null) {
            Logger.d(TAG, "Intent must be not null");
            return false;
        }

        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The flag is
        // added to the caller's own intent object, so that intent is changed by this call.
        if (!(context instanceof Activity) && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK)
                == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // ActivityNotFoundException gets its own log line. Any other exception is also caught, so
        // callers only ever see false.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "ActivityNotFondException:Target Activity not exist!");
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "startActivity Exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * 跳转Activity
     *
     * @param context       Context
     * @param targetCls     待跳转Activity类
     * @param bundle        data
     * @return true 跳转成功，false 跳转失败
     */
    public static boolean startActivity(Context context, Class<? extends Activity> targetCls,
            @Nullable Bundle bundle) {
        if (context == null) {
            Logger.d(TAG, "Context must be not null");
            return false;
        }

        if (targetCls == null) {
            Logger.d(TAG, "Target class must be not null");
            return false;
        }

        // Explicit intent aimed at targetCls within the context's own package.
        Intent intent = new Intent(context, targetCls);
        // 当前传入的context实例为非Activity，启动Activity时需要增加此flag，否则会启动失败
        if (!(context instanceof Activity) && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null bundle simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "ActivityNotFondException: Target Activity not exist!");
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "startActivity Exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * 打开系统设置页面
     *
     * @param context     Context
     * @param isUseEmuiUI 是否适用EMUI华为设置页面样式
     */
    public static void openNetworkSettingActivity(@Nullable Context context, boolean isUseEmuiUI) {
        // null check
        if (context == null) {
            Logger.e(TAG, "open network setting activity, context is null");
            return;
        }

        // A null context already returned above, with only a log line and no result for the
        // caller.
        Intent intent = ActivityUtils.getNetworkSettingIntent(isUseEmuiUI);
        com.huawei.secure.android.common.intent.a.J(context, intent);
    }
}

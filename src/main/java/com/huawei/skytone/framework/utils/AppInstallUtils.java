package com.huawei.skytone.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

public abstract class AppInstallUtils {
    private static final String TAG = "ProcessUtils";
    private static final String UNKNOWN_PROCESS = "unknown_process";

    /**
     * Empty means not yet resolved. Each lookup retries until a name is found.
     */
    private static volatile String processName = "";

    /**
     * make myProcessName is ready.
     */
    private static synchronized void ensureProcessNameReady() {
        // Once set, the name is cached for the lifetime of the process.
        if (!TextUtils.isEmpty(processName)) {
            Logger.debug(TAG, "myProcessName is " + processName);
            return;
        }
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            Logger.error(TAG, "ensureMyProcessNameReady context is null.");
            return;
        }
        ActivityManager amService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (amService == null) {
            Logger.error(TAG, "ensureMyProcessNameReady activityManager is null.");
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = amService.getRunningAppProcesses();
        // if null, myProcessName keeps its current value.
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess != null && appProcess.processName != null
                    && appProcess.pid == Process.myPid()) {
                    // There is no break, so the last entry matching this pid wins.
                    processName = appProcess.processName;
                }
            }
            Logger.info(TAG, "ensureMyProcessNameReady end.");
        }
    }

    /**
     * Get the name of current process.
     * @return return currentProcessName, may be empty
     */
    public static String getProcessName() {
        // May still be empty if the context, ActivityManager or process list was unavailable.
        ensureProcessNameReady();
        return processName;
    }

    /**
     * Same as {@link #getProcessName()}.
     */
    public static String getCurrentProcessName() {
        return getProcessName();
    }

    /**
     * The device id written into logs and crash reports: the secure ANDROID_ID of this device,
     * null without a context.
     */
    public static String getDeviceId() {
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Whether a package of this name is installed.
     */
    public static boolean isAppInstalled(String packageName) {
        Context context = ApplicationContextHolder.getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMyProcess() {
        ensureProcessNameReady();
        // Compares the process name with the package name, which is the main process's name.
        return StringUtils3.equalsNullSafe(processName, ApplicationContextHolder.getContext().getPackageName());
    }

    /**
     * Whether process-bound parts (receivers, notifications) may start here: only in the main
     * process, the one named after the package.
     */
    public static boolean isAvailable() {
        return isMyProcess();
    }

    /**
     * Same as isMyProcess: the UI runs in the process named after the package.
     */
    public static boolean isUiProcess() {
        return isMyProcess();
    }

    /**
     * Check whether the given package name is this app's package name.
     */
    public static boolean isCurrentPackage(String packageName) {
        Context context = ApplicationContextHolder.getContext();
        // A null package name gives false.
        if (packageName == null) {
            return false;
        }
        return packageName.equals(context.getPackageName());
    }

    /**
     * Check current process is the process targetProcessName
     * @param targetProcess name of the process to compare with
     * @return return true if is, otherwise return false
     */
    public static boolean isCurrentProcess(@NonNull String targetProcess) {
        ensureProcessNameReady();
        return StringUtils3.equalsNullSafe(targetProcess, processName);
    }

    public static boolean isProcessRunning(String targetProcess) {
        if (StringUtils3.isEmpty(targetProcess)) {
            return false;
        }
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // targetProcess is looked up as a package name. A package that is not installed gives
            // false before any process scan.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(targetProcess,
                PackageManager.GET_META_DATA);
            if (applicationInfo.uid < 0) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
                if (StringUtils3.equalsNullSafe(targetProcess, appProcess.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * check the process is running, without checking that its package is installed.
     * @param targetProcess name of the process to look for
     * @return true if a running process has this name
     */
    public static boolean isProcessRunningQuick(String targetProcess) {
        if (StringUtils3.isEmpty(targetProcess)) {
            return false;
        }
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
                // Null entries are skipped here.
                if (appProcess == null) {
                    continue;
                }
                if (StringUtils3.equalsNullSafe(targetProcess, appProcess.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}

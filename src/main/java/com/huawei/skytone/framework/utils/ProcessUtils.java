/*
 * Finds the name of the process this code runs in by matching its pid against the running
 * processes that ActivityManager lists. The name is cached in a shared static field.
 * getProcessName and isMainProcess each call the refresh first, and the lookup only runs while the
 * cached name is still empty.
 */
package com.huawei.skytone.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.context.ContextUtils;

import java.util.List;

/**
 * ProcessUtils
 */
public abstract class ProcessUtils {
    /**
     * Volatile so that readers outside the synchronized refresh see the name once it is set; empty
     * means not yet found.
     */
    private static volatile String currentProcessName = "";

    /**
     * if is MainProcess
     *
     * @return is MainProcess
     */
    public static boolean isMainProcess() {
        refreshProcessName();
        // The main process carries the package name as its process name, so any other process, or
        // a name not yet found, gives false.
        return StringUtils.isEqual(currentProcessName,
                ContextUtils.getApplicationContext2().getPackageName());
    }

    /**
     * refresh ProcessName
     */
    private static synchronized void refreshProcessName() {
        // Once found, the name is kept for the life of the process. A failed or empty lookup
        // leaves the next call to try again.
        if (!TextUtils.isEmpty(ProcessUtils.currentProcessName)) {
            return;
        }

        Context context = ContextUtils.getApplicationContext2();
        if (context == null) {
            return;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }

        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return;
        }

        for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
            if (process == null || process.processName == null) {
                continue;
            }

            // Only the entry whose pid equals this process's pid sets the cached name.
            if (process.pid == Process.myPid()) {
                ProcessUtils.currentProcessName = process.processName;
            }
        }
    }

    /**
     * get ProcessName
     *
     * @return ProcessName
     */
    public static String getProcessName() {
        refreshProcessName();
        return currentProcessName;
    }

    /**
     * Same as getProcessName(): the name of the current process.
     */
    public static String getProcessName(Context context) {
        return getProcessName();
    }
}

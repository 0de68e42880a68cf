/*
 * Static helpers for quietly closing a cursor, sleeping with interruption reported as false,
 * checking the SDK level, and querying processes. The process queries use the Context from
 * ContextHolder and ActivityManager's list of running processes. The current process name is
 * looked up once and cached in a volatile field. A lookup that fails leaves it empty, so the next
 * call tries again.
 */
package com.huawei.hive.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hive.core.Logger;

import java.util.List;

/**
 * 工具类。
 */
public class Utils {
    private static final String TAG = "Utils";
    /**
     * An empty string means the name is not yet known, and ensureMyProcessNameReady queries the
     * system only while it stays empty.
     */
    private static volatile String myProcessName = "";

    /**
     * 关闭游标。
     *
     * @param closeable 可关闭的游标。
     */
    public static void close(Cursor closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Any exception from close is logged and swallowed, so callers can use this in cleanup
            // code without their own try block.
            closeable.close();
        } catch (Exception e) {
            Logger.e(TAG, "CloseUtils IOException");
        }
    }

    /**
     * 开始延时操作。
     *
     * @param millis 延时时间。
     * @return 成功为true，失败为false。
     */
    public static boolean delay(long millis) {
        // A zero or negative delay returns false at once without sleeping.
        if (millis <= 0) {
            return false;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Logger.e(TAG, "Utils delay exception:InterruptedException");
            // Catching InterruptedException clears the thread's interrupted status, which is not
            // set again here, so callers only see false.
            return false;
        }
        return true;
    }

    /**
     * 是否为O版本或更高版本。
     *
     * @return true是当前版本以上，或者为false。
     */
    public static boolean isOOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 是否为P版本或更高版本。
     *
     * @return 是当前版本以上，或者为false
     */
    public static boolean isPOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * 确保已获取当前进程名。
     */
    private static synchronized void ensureMyProcessNameReady() {
        if (!TextUtils.isEmpty(myProcessName)) {
            return;
        }
        // Until ContextHolder has a context, the name stays empty and the lookup is retried on a
        // later call.
        Context context = ContextHolder.get();
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
            if (runningAppProcessInfo == null || runningAppProcessInfo.processName == null) {
                continue;
            }

            // The loop keeps going after a match, so if several entries share this pid, the last
            // one is kept.
            if (runningAppProcessInfo.pid == Process.myPid()) {
                myProcessName = runningAppProcessInfo.processName;
            }
        }
    }

    /**
     * 判断是否是相同的进程。
     *
     * @param processName 当前进程的名字。
     * @return 如果相同则为true，不同则为false。
     */
    public static boolean isMyProcess(@NonNull String processName) {
        ensureMyProcessNameReady();

        // If the name could not be found, myProcessName is still empty, so only an empty argument
        // matches. For example, isMyProcess("") then returns true, and any real name returns
        // false.
        return TextUtils.equals(processName, myProcessName);
    }

    /**
     * 判断进程是否运行中。
     *
     * @param packageName 包名
     * @return 在运行中为true
     */
    public static boolean isProcessRunning(String packageName) {
        Context context = ContextHolder.get();
        // A null or empty package name is rejected before the context is checked.
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "isProcessRunning(),packageName is null");
            return false;
        }
        if (context == null) {
            Logger.e(TAG, "isProcessRunning(),context is null");
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            Logger.e(TAG, "isProcessRunning(),ActivityManager is null");
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            Logger.e(TAG, "isProcessRunning(),appProcesses is null");
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
            // Compares process names with the given name exactly, so a process named packageName
            // plus a ":remote" suffix does not count as running.
            if (TextUtils.equals(runningAppProcessInfo.processName, packageName)) {
                Logger.i(TAG, "isProcessRunning(), packageName:" + packageName + " ,importance:" + runningAppProcessInfo.importance);
                return true;
            }
        }
        return false;
    }
}

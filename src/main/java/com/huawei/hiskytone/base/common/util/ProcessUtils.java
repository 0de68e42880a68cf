/*
 * Offers two ways to end this process: kill it at once, or pass the work to SystemUtils.killSelf.
 */
package com.huawei.hiskytone.base.common.util;

import android.os.Process;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 进程工具类
 */
public final class ProcessUtils {
    private static final String TAG = "ProcessUtils";

    private ProcessUtils() {
    }

    /**
     * 立即杀死当前进程
     */
    public static void killCurrentProcess() {
        // Logged before the kill, because nothing after killProcess runs in this process.
        Logger2.info(TAG, "killCurrentProcess");
        Process.killProcess(Process.myPid());
    }

    /**
     * 结束所有界面后杀死本进程
     */
    public static void killSelf() {
        SystemUtils.killSelf();
    }
}

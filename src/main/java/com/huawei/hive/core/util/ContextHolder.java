/*
 * Keeps one process-wide application Context in a volatile field. register stores the application
 * context of whatever Context is passed in, and get returns it, or null before any registration.
 */
package com.huawei.hive.core.util;

import android.content.Context;

/**
 * 持有应用全局上下文。
 */

public class ContextHolder {
    private static volatile Context targetContext;

    /**
     * 获取目标上下文。
     *
     * @return 目标上下文。
     */
    public static Context get() {
        return targetContext;
    }

    /**
     * 注册目标的上下文。
     *
     * @param context 目标上下文。
     */
    public static synchronized void register(Context context) {
        targetContext = context.getApplicationContext();
    }
}

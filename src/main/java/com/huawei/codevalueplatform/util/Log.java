/*
 * Wraps android.util.Log and prefixes every tag with CodeValuePlatform_. Debug and info messages
 * are written only when CodeValuePlatform.isLogEnable() is true, while warn and error are written
 * unconditionally.
 */
package com.huawei.codevalueplatform.util;

import com.huawei.codevalueplatform.CodeValuePlatform;

/**
 * Log 工具类
 *
 */
public class Log {
    private static final String TAG_PRE = "CodeValuePlatform_";

    public static void debug(String tag, String info) {
        if (CodeValuePlatform.isLogEnable()) {
            // For example, tag Net is logged as CodeValuePlatform_Net.
            android.util.Log.d(TAG_PRE + tag, info);
        }
    }

    public static void error(String tag, String info) {
        android.util.Log.e(TAG_PRE + tag, info);
    }

    public static void info(String tag, String info) {
        if (CodeValuePlatform.isLogEnable()) {
            android.util.Log.i(TAG_PRE + tag, info);
        }
    }

    public static void warn(String tag, String info) {
        android.util.Log.w(TAG_PRE + tag, info);
    }
}

/*
 * Sends HTTP module messages to android.util.Log at one of four levels, with D, I, W and E as
 * short aliases of the ELogType constants.
 */
package com.huawei.hiskytone.base.common.http.utils;

import android.util.Log;

public abstract class HttpLog {

    public enum ELogType {
        DEBUG,
        INFO,
        WARNING,
        ERROR;

        /**
         * Short names the callers use.
         */
        public static final ELogType D = DEBUG;
        public static final ELogType I = INFO;
        public static final ELogType W = WARNING;
        public static final ELogType E = ERROR;
    }

    public interface LogListener {
    }

    private HttpLog() {
    }

    /**
     * 打印http模块日志
     *
     * @param type 日志级别
     * @param tag 标签
     * @param msg 内容
     */
    public static void log(ELogType type, String tag, String msg) {
        // String.valueOf turns a null message into the text "null". ERROR falls to the default
        // branch and goes to Log.e, and a null type throws NullPointerException at the switch.
        switch (type) {
            case DEBUG:
                Log.d(tag, String.valueOf(msg));
                break;
            case INFO:
                Log.i(tag, String.valueOf(msg));
                break;
            case WARNING:
                Log.w(tag, String.valueOf(msg));
                break;
            default:
                Log.e(tag, String.valueOf(msg));
                break;
        }
    }
}

/*
 * Stand-in for ErrorReporter of the HiSurf webview SDK (com.huawei.hisurf.webview.utils), outside code that no
 * Maven registry serves: logs an SDK error code and message and hands them to the app's upload callback, if set.
 */
package com.huawei.hisurf.webview.utils;

import android.util.Log;

import com.huawei.hisurf.webview.LoggerUploadCallback;

import java.util.HashMap;

public final class ErrorReporter {
    private static volatile LoggerUploadCallback uploadCallback;

    private ErrorReporter() {
    }

    public static void setLoggerUploadCallback(LoggerUploadCallback callback) {
        uploadCallback = callback;
    }

    public static void report(String errorCode, String errorMsg) {
        Log.e("ErrorReporter", errorCode + ": " + errorMsg);
        LoggerUploadCallback callback = uploadCallback;
        if (callback != null) {
            HashMap<String, String> log = new HashMap<>();
            log.put("error_code", errorCode);
            log.put("error_msg", errorMsg);
            callback.onLogUploaded(log);
        }
    }
}

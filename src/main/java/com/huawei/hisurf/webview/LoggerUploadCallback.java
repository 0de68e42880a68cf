package com.huawei.hisurf.webview;

import android.util.Log;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.HashMap;

/**
 * Receives the result of a log upload. The default implementation writes
 * the reported fields to the debug log.
 */
@Api
public class LoggerUploadCallback {
    private static final String TAG = "LoggerUploadCallback";

    /**
     * Called when a log has been uploaded.
     *
     * @param arg the upload details: module, resource, error code and error message.
     */
    public void onLogUploaded(HashMap<String, String> arg) {
        Log.d(TAG, "module:" + arg.get("module"));
        Log.d(TAG, "resource:" + arg.get("resource"));
        Log.d(TAG, "error_code:" + arg.get("error_code"));
        Log.d(TAG, "error_msg:" + arg.get("error_msg"));
    }
}

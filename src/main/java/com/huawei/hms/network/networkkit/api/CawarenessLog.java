/*
 * Writes info and error lines to the Android log under a fixed tag prefix plus a caller sub-tag,
 * and silently drops the call when either argument is null.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Log;

public class CawarenessLog {

    public static final String TAG_PREFIX = "CAWARENESS_CLIENT_";

    private CawarenessLog() {
    }

    public static void logInfo(String subTag, String content) {
        if (subTag == null || content == null) {
            return;
        }
        // For example, the sub-tag "Net" produces the tag "CAWARENESS_CLIENT_Net".
        String tag = TAG_PREFIX + subTag;
        Log.i(tag, content);
    }

    public static void logError(String subTag, String content) {
        if (subTag == null || content == null) {
            return;
        }
        String tag = TAG_PREFIX + subTag;
        Log.e(tag, content);
    }

}

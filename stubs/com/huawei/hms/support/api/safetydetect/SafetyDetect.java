/*
 * Stand-in for SafetyDetect of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.safetydetect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.safetydetect;

import android.content.Context;

public class SafetyDetect {
    public static SafetyDetectClient getClient(Context context) {
        return new SafetyDetectClient();
    }
}

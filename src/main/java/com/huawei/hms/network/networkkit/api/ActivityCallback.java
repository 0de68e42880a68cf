/*
 * Callback contract that handles an int code with a boolean result, resolves text against an
 * Activity, and holds two request codes.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

public interface ActivityCallback {
    boolean handleResult(int code, boolean result);

    String resolveText(Activity activity, String text);

    interface RequestCodes {
        int RESULT_CODE_1 = 1;
        int RESULT_CODE_12 = 12;
    }
}

/*
 * Starts activities and reports success as a boolean, turning a missing target or a refused start
 * into false with a log line.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.huawei.hicloud.base.log.Logger;

/**
 * Starting activities without letting a missing target crash the caller.
 */
public final class IntentUtils {
    private static final String TAG = "IntentUtils";

    private IntentUtils() {
    }

    /**
     * @return whether the activity was started; a context that is not an activity starts it as a
     *     new task
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs this flag on
            // Android. The flag is added to the caller's own Intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.e(TAG, "cannot start activity: " + e.getMessage());
            return false;
        }
    }
}

/*
 * Context and activity helpers: one unwraps a context chain to find its Activity, one opens the
 * system network settings with an intent chosen by API level, and a small holder pairs an activity
 * hash code with one of the lifecycle state constants.
 */
package com.huawei.feedskit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * ActivityUtil
 */
public class ActivityUtils {
    /**
     * OnCreate status
     */
    public static final int ACTIVITY_ON_CREATE = 0;
    /**
     * onResume status
     */
    public static final int ACTIVITY_ON_RESUME = 2;
    /**
     * onPause status
     */
    public static final int ACTIVITY_ON_PAUSE = 3;
    /**
     * onDestroy status
     */
    public static final int ACTIVITY_ON_DESTROY = 6;
    /**
     * onStart status
     */
    public static final int ACTIVITY_ON_START = 1;
    /**
     * onStop status
     */
    public static final int ACTIVITY_ON_STOP = 4;
    /**
     * onRestart status
     */
    public static final int ACTIVITY_ON_RESTART = 5;
    private static final String LOG_TAG = "ActivityUtils";

    /**
     * Obtain the activity corresponding to the current context.
     *
     * @param context context
     * @return activity
     */
    public static Activity getActivity(Context context) {
        // Walks down through base contexts while each is a ContextWrapper. An application or
        // service context that is not wrapping an Activity ends the loop and gives null.
        for (Context tmp = context; tmp instanceof ContextWrapper;
             tmp = ((ContextWrapper) tmp).getBaseContext()) {
            if (tmp instanceof Activity) {
                return (Activity) tmp;
            }
        }
        return null;
    }

    /**
     * Open the wlan setting interface
     *
     * @param context Context
     */
    public static void openSettingActivity(Context context) {
        if (context == null) {
            FeedsLogger.info(LOG_TAG, "open setting activity, context is null");
            return;
        }

        Intent intentSet = new Intent();
        // Oreo and later open the general wireless settings with an extra flag; older versions
        // open the Wi-Fi settings directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intentSet.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            intentSet.putExtra("use_emui_ui", true);
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                intentSet.setAction(Settings.ACTION_WIFI_SETTINGS);
            } else {
                // At or below GINGERBREAD_MR1 an explicit component in the settings package is
                // targeted instead of an action constant.
                intentSet.setComponent(new ComponentName("com.android.settings",
                        "android.settings.WIFI_SETTINGS"));
                intentSet.setAction(Intent.ACTION_VIEW);
            }
        }

        // A missing settings screen or any other launch failure is logged and swallowed, so
        // callers get no error signal.
        try {
            context.startActivity(intentSet);
        } catch (ActivityNotFoundException ex) {
            FeedsLogger.e(LOG_TAG, "Network settings activity not found");
        } catch (Exception exception) {
            FeedsLogger.e(LOG_TAG, "start activity failed." + exception.getMessage());
        }
    }

    /**
     * Holds an activity's hash code and lifecycle state.
     */
    public static class ActivityState {
        private int hashCode;
        private int state;

        public ActivityState(int argHashCode, int argState) {
            this.hashCode = argHashCode;
            this.state = argState;
        }

        public int getHashCode() {
            return hashCode;
        }

        public int getState() {
            return state;
        }
    }
}

/*
 * Asks ActivityManager whether a test monkey is driving the UI and logs the answer with the
 * elapsed time; any exception is logged and reported as false.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.ActivityManager;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;

public class MonkeyUtil {
    private static final String TAG = "MonkeyUtil";

    public static boolean isMonkeyRunning() {
        try {
            Logger2.startTiming();
            boolean isMonkey = ActivityManager.isUserAMonkey();
            Logger2.logElapsed(Level.INFO, TAG, "MonkeyRunning:" + isMonkey);
            return isMonkey;
        } catch (Exception e) {
            Logger2.warn(TAG, "MonkeyRunning error:" + e.getMessage());
        }
        return false;
    }
}

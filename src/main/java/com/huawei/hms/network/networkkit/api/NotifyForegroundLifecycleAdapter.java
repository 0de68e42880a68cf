/*
 * Tells the VSim service whether the app is in the foreground, in response to activity lifecycle
 * events. A foreground notice is sent at most once per interval. Stopping an activity while the
 * app is no longer in the foreground sends a background notice and resets the timer, so the next
 * resume notifies at once. Both notices run on the global executor, not on the lifecycle callback
 * thread.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher.ActivityLifecycleAdapter;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * notify foreground event
 *
 */
public class NotifyForegroundLifecycleAdapter extends ActivityLifecycleAdapter {
    private static final String TAG = "NotifyForegroundLifecycleAdapter";
    /**
     * Volatile so that a write in one lifecycle callback is seen by the others. A value of 0 means
     * the next resume is not throttled.
     */
    private volatile long lastNotifyTime = 0L;

    private static final long NOTIFY_INTERVAL_MS = 60_000L;

    /**
     * On activity resumed
     *
     * @param activity Activity
     */
    @Override
    public void onActivityResumed2(Activity activity) {
        // Example: a resume 30,000 ms after the last notice is skipped, while one after 60,000 ms
        // or more sends a notice.
        if (System.currentTimeMillis() - lastNotifyTime < NOTIFY_INTERVAL_MS) {
            Logger2.debug(TAG, "Not over interval since last notify at: " + lastNotifyTime);
            return;
        }
        GlobalExecutor.getInstance().submit(NotifyForegroundLifecycleAdapter::notifyForeground);
        // The time is recorded when the task is submitted, not when it finishes.
        lastNotifyTime = System.currentTimeMillis();
    }

    /**
     * On activity stopped
     *
     * @param activity Activity
     */
    @Override
    public void onActivityStopped2(Activity activity) {
        if (SysUtils.isAppForeground()) {
            Logger2.debug(TAG, "Skytone is Foreground");
            return;
        }
        GlobalExecutor.getInstance().submit(NotifyForegroundLifecycleAdapter::notifyBackground);
        // Resetting to 0 makes the next resume send a foreground notice whatever the interval.
        lastNotifyTime = 0L;
    }

    private static void notifyForeground() {
        VSimManager2.getApi().notifyForegroundStatus(true);
    }

    private static void notifyBackground() {
        VSimManager2.getApi().notifyForegroundStatus(false);
    }
}

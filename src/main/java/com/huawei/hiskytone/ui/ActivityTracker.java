/*
 * Process-wide singleton that stores the fully qualified class name of the most recent class
 * passed to track and logs it. Each later call overwrites the earlier one.
 */
package com.huawei.hiskytone.ui;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Keeps the class name of the last screen that announced itself (the guide calls track in onCreate)
 * and writes each one to the log.
 */
public final class ActivityTracker {
    private static final String TAG = "ActivityTracker";

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Volatile so that a thread other than the writer sees the newest name without locking.
     */
    private volatile String lastTracked;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Records the screen class as the one shown last.
     *
     * @param activityClass the screen's class; null is ignored
     */
    public void track(Class<?> activityClass) {
        if (activityClass == null) {
            return;
        }
        lastTracked = activityClass.getName();
        Logger.i(TAG, "track: " + lastTracked);
    }
}

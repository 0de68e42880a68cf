/*
 * Static counter of guide completions, which report increments and logs.
 */
package com.huawei.hiskytone.ui;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Counts the times the first-run guide was finished with its start button and writes the count to
 * the log.
 */
public final class GuideStatistics {
    private static final String TAG = "GuideStatistics";

    /**
     * Guarded by the class lock through synchronized report, so concurrent calls lose no
     * increments; it starts at zero in each process.
     */
    private static int finishedCount;

    private GuideStatistics() {
    }

    /**
     * Called when the user leaves the guide for the home screen.
     */
    public static synchronized void report() {
        finishedCount++;
        Logger.i(TAG, "guide finished, count: " + finishedCount);
    }
}

/*
 * Keeps the start of the current reporting window as a millisecond timestamp in the same
 * "callStatistic" preferences file and tells whether the configured interval has passed since it.
 * The constructor stamps the current time only when no start is stored, so a window carries over
 * across restarts; a stored 0 counts as absent.
 */
package com.huawei.wisesecurity.kfs.ha.statistic;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.NetworkException3;
import com.huawei.hms.network.networkkit.api.PreferencesStore;

public class TimeStorage {
    private static final String TAG = "TimeStorage";
    private static final String START_TIME_KEY = "callStatisticStartTime";
    private final PreferencesStore storage;
    /**
     * 30 * 60 * 1000 is 1,800,000 milliseconds.
     */
    private long intervalMillis = 30 * 60 * 1000; // default is 30mins

    TimeStorage(Context context) {
        this.storage = new PreferencesStore(context, CallStatisticStorage.STORAGE_NAME);
        if (storage.getLong(START_TIME_KEY, 0L) == 0L) {
            storage.putLong(START_TIME_KEY, System.currentTimeMillis());
        }
    }

    void resetStartTime() {
        storage.putLong(START_TIME_KEY, System.currentTimeMillis());
    }

    long getStartTime() throws NetworkException3 {
        long startTime = storage.getLong(START_TIME_KEY, 0L);
        if (startTime == 0L) {
            throw new NetworkException3(100001, START_TIME_KEY + " get failed");
        }
        return startTime;
    }

    boolean isIntervalElapsed() throws NetworkException3 {
        // With a start of 1,000,000 and a current time of 2,800,000 the gap is 1,800,000, equal to
        // the default interval, so this returns true.
        return System.currentTimeMillis() - getStartTime() >= intervalMillis;
    }

    void setIntervalMillis(long millis) {
        this.intervalMillis = millis;
    }
}

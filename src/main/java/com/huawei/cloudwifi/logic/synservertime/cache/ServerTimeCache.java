/*
 * Static get/set pair over one long stored in WlanSpManager under a single key. getValue returns 0
 * until a mark is first stored, so a stored mark of 0 can't be told apart from none.
 */
package com.huawei.cloudwifi.logic.synservertime.cache;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;

/**
 * The mark of the last scheduled server-time check (ServerTimeReceiver): an alarm that carries
 * another mark is stale. Kept in the Wi-Fi preferences, so it outlives the process until the alarm
 * fires.
 */
public final class ServerTimeCache {
    private static final String KEY = "server_time_check_value";

    private ServerTimeCache() {
    }

    public static long getValue() {
        return WlanSpManager.getInstance().getLong(KEY, 0L);
    }

    public static void setValue(long value) {
        WlanSpManager.getInstance().putLong(KEY, value);
    }
}

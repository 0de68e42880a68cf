package com.huawei.wisesecurity.kfs.ha.statistic;

import com.huawei.hms.network.networkkit.api.NetworkException3;

public class CallEvent {
    private static final String SEPARATOR = "_";

    private final String keyPrefix;
    private final String keySuffix;

    /**
     * Defaults to 1 so the two-argument constructor records a single call.
     */
    private int callCount = 1;

    public CallEvent(String keyPrefix, String keySuffix) {
        this.keyPrefix = keyPrefix;
        this.keySuffix = keySuffix;
    }

    public CallEvent(String keyPrefix, String keySuffix, int callCount) {
        this.keyPrefix = keyPrefix;
        this.keySuffix = keySuffix;
        this.callCount = callCount;
    }

    /**
     * Rebuilds an event from a key made by toStorageKey, carrying a stored count.
     */
    CallEvent(String storageKey, int count) throws NetworkException3 {
        // split is limited to two parts at the first "_", so a key containing further "_" or an
        // empty suffix still yields two parts; e.g. "a_b_c" gives "a" and "b_c".
        String[] parts = storageKey.split(SEPARATOR, 2);
        if (parts.length != 2) {
            throw new NetworkException3(100002, "CallEvent get invalid storageKey : " + storageKey);
        }
        this.keyPrefix = parts[0];
        this.keySuffix = parts[1];
        this.callCount = count;
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    public String getKeySuffix() {
        return keySuffix;
    }

    int getCallCount() {
        return callCount;
    }

    // To identify this event, can be used as index
    String toStorageKey() {
        return keyPrefix + SEPARATOR + keySuffix;
    }
}

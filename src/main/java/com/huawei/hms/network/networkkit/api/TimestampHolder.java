/*
 * Immutable carrier of one long value, set once in the constructor and read back through
 * getTimestamp.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Holds the long value a TimedException is built with.
 */
public class TimestampHolder {
    private final long timestamp;

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

/*
 * Holds one cache record's type, key and creation timestamp, all fixed at construction, plus a
 * last-access time, which is the only field that can change afterwards.
 */
package com.huawei.hms.network.networkkit.api;

public class CacheEntry {
    public static final int FLAG_NONE = 0;

    private int type;

    private String key;

    private long timestamp;

    /**
     * Stays 0 until setLastAccessTime is called, because the three-argument constructor does not
     * set it.
     */
    private long lastAccessTime;

    /**
     * CacheEntry
     *
     * @param type type
     * @param timestamp timestamp
     * @param key key
     */
    public CacheEntry(int type, long timestamp, String key) {
        this.type = type;
        this.timestamp = timestamp;
        this.key = key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Set the last access time
     *
     * @param lastAccessTime lastAccessTime
     */
    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    /**
     * Leaves type 0, key null and both times 0.
     */
    public CacheEntry() {
    }
}

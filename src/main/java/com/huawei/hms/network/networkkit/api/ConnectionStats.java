/*
 * Mutable holder of connection counters on top of ZipHeaderHolder: a count that starts at 0, plus
 * first, last and end times and a code. All plain setters and getters, with no checks or ordering
 * between them.
 */
package com.huawei.hms.network.networkkit.api;

public class ConnectionStats extends ZipHeaderHolder {
    private int count;
    /**
     * The times and the code start at -1, so -1 means not set yet; a caller that stores -1 cannot
     * tell it apart from unset.
     */
    private long firstTime = -1;
    private long lastTime = -1;
    private long endTime = -1;
    private int code = -1;

    public long getFirstTime() {
        return this.firstTime;
    }

    public int getCode() {
        return this.code;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getCount() {
        return this.count;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}

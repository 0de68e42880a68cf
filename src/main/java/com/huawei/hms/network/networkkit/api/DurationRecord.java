/*
 * Mutable holder for a start time, an end time and an elapsed value on top of ZipHeaderHolder. The
 * three fields are set independently, and nothing here derives elapsed from the two times, so
 * callers must set it themselves.
 */
package com.huawei.hms.network.networkkit.api;

public class DurationRecord extends ZipHeaderHolder {
    private long startTime;
    private long endTime;
    private long elapsed;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }
}

/*
 * Holds settings that concrete requests share: a retry count, a retry interval, an enabled flag
 * that starts true, a method name fixed at construction, and a timestamp. Subclasses still have to
 * supply encode and decode from SkytoneMessage. Nothing shown here reads the retry count or
 * interval, so their units and meaning depend on the caller.
 */
package com.huawei.hiskytone.base.common.http;

/**
 * Skytone request abstract class.
 */
public abstract class SkytoneRequest implements SkytoneMessage {
    private int retryTimes;
    private int interval;
    private boolean enabled = true;
    private final String requestMethod;
    private long timestamp;

    /**
     * Uses the "noMethod" name and leaves the timestamp at 0 until setTimestamp is called.
     */
    public SkytoneRequest() {
        requestMethod = "noMethod";
    }

    /**
     * Stamps the creation time in epoch milliseconds; the method name cannot change afterwards
     * because the field is final.
     */
    public SkytoneRequest(String requestMethod) {
        this.requestMethod = requestMethod;
        timestamp = System.currentTimeMillis();
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

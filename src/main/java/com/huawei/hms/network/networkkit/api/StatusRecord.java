/*
 * Plain record of a status code, a timestamp and a retry count on top of ZipHeaderHolder. The
 * setters store values unchecked, and all three fields start at zero.
 */
package com.huawei.hms.network.networkkit.api;

public class StatusRecord extends ZipHeaderHolder {
    private int retryCount;
    private int status;
    private long timestamp;

    public int getStatus() {
        return this.status;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}

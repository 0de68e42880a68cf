/*
 * Mutable bundle of a code, a retry count, a label and a timeout in milliseconds. Unset fields
 * keep Java defaults: 0, 0, null and 0L. Each with* setter returns this for chaining.
 */
package com.huawei.hms.network.networkkit.api;

public class ReportParams {
    private int code;
    private int retries;
    private String label;
    private long timeoutMillis;

    public int getCode() {
        return code;
    }

    public int getRetries() {
        return retries;
    }

    public String getLabel() {
        return label;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * All with* setters mutate and return this instance; nothing checks for negative retries or
     * timeouts.
     */
    public ReportParams withCode(int code) {
        this.code = code;
        return this;
    }

    public ReportParams withRetries(int retries) {
        this.retries = retries;
        return this;
    }

    public ReportParams withLabel(String label) {
        this.label = label;
        return this;
    }

    public ReportParams withTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }
}

/*
 * Holds one monitor entry that Gson fills from the keys eventType, url and retryFlag. It compares
 * by value, so lists of monitors compare and hash element by element.
 */
package com.huawei.aps.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Monitor implements Serializable {
    private static final long serialVersionUID = -3645020510809287258L;
    @SerializedName(value = "eventType")
    private String eventType;
    @SerializedName(value = "url")
    private String[] url;
    @SerializedName(value = "retryFlag")
    private int retryFlag;

    public interface EventType {}

    protected boolean canEqual(Object other) {
        return other instanceof Monitor;
    }

    /**
     * All three fields decide equality: eventType null-safely, the url array by content with
     * Arrays.deepEquals, and retryFlag by ==. canEqual keeps the check symmetric with subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Monitor)) return false;
        final Monitor other = (Monitor) o;
        if (!other.canEqual(this)) return false;
        final Object this$eventType = this.getEventType();
        final Object other$eventType = other.getEventType();
        if (this$eventType == null ? other$eventType != null : !this$eventType.equals(other$eventType)) return false;
        if (!java.util.Arrays.deepEquals(this.getUrl(), other.getUrl())) return false;
        if (this.getRetryFlag() != other.getRetryFlag()) return false;
        return true;
    }

    /**
     * Uses the same multiply-by-59 scheme, in the same order as equals, with 43 for a null
     * eventType and 0 for a null url array. Example: eventType null, url null and retryFlag 1 give
     * 102, then 6018, then 355063.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $eventType = this.getEventType();
        result = result * PRIME + ($eventType == null ? 43 : $eventType.hashCode());
        result = result * PRIME + java.util.Arrays.deepHashCode(this.getUrl());
        result = result * PRIME + this.getRetryFlag();
        return result;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String[] getUrl() {
        return this.url;
    }

    public int getRetryFlag() {
        return this.retryFlag;
    }

    public void setEventType(final String eventType) {
        this.eventType = eventType;
    }

    public void setUrl(final String[] url) {
        this.url = url;
    }

    public void setRetryFlag(final int retryFlag) {
        this.retryFlag = retryFlag;
    }
}

/*
 * Mutable record of transfer state on top of ZipHeaderHolder. It holds status, mode, timing
 * values, a byte payload, begin, end and offset positions, and count and retry counters. Each is
 * exposed through a plain getter and setter, with no checks between them.
 */
package com.huawei.hms.network.networkkit.api;

public class TransferRecord extends ZipHeaderHolder {
    private int status;
    private int mode;
    /**
     * The only field with a non-zero default, so a fresh record reports -1 from getDeadline while
     * every other numeric getter reports 0.
     */
    private long deadline = -1L;
    private long duration;

    private byte[] payload;

    private long offset;

    private long end;

    private long begin;

    private int count;

    private int retries;

    public byte[] getPayload() {
        return this.payload;
    }

    public int getStatus() {
        return status;
    }

    public int getMode() {
        return this.mode;
    }

    public long getDeadline() {
        return this.deadline;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getOffset() {
        return this.offset;
    }

    public long getEnd() {
        return this.end;
    }

    public long getBegin() {
        return this.begin;
    }

    public int getCount() {
        return count;
    }

    public int getRetries() {
        return this.retries;
    }

    public void setPayload(byte[] payload) {
        // The array reference is stored as given, so later writes to the caller's array show
        // through getPayload.
        this.payload = payload;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }
}

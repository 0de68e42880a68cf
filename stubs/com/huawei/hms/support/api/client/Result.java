/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.support.api.client.Result, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.client;

/**
 * The result of an HMS call: its status.
 */
public abstract class Result {
    private Status status = Status.SUCCESS;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}

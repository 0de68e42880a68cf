/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.support.api.client.ResultCallback, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}

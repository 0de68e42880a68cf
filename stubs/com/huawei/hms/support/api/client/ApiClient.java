/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.support.api.client.ApiClient, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.client;

import android.content.Context;

/**
 * A connection to HMS Core.
 */
public interface ApiClient {
    String getAppID();

    String getPackageName();

    Context getContext();

    boolean isConnected();
}

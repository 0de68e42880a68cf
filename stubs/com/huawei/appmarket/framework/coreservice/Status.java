/*
 * Stand-in for Status of AppGallery/AppMarket/update SDK (com.huawei.appmarket.framework.coreservice), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The result of one
 * AGD call: a status code, the response (if any) and the resolution intent the store may ask the user with.
 */
package com.huawei.appmarket.framework.coreservice;

import android.app.PendingIntent;

public class Status<R> {
    private final int statusCode;
    private final R response;
    private final PendingIntent resolution;

    public Status(int statusCode, R response, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.response = response;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public R getResponse() {
        return response;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}

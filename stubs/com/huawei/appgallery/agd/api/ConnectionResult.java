/*
 * Stand-in for ConnectionResult of the AppGallery download SDK (com.huawei.appgallery.agd.api), outside code
 * that no Maven registry serves: why a connection to the store's download service failed.
 */
package com.huawei.appgallery.agd.api;

public class ConnectionResult {
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

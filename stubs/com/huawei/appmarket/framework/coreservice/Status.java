/*
 * Stand-in for Status of AppGallery/AppMarket/update SDK (com.huawei.appmarket.framework.coreservice), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appmarket.framework.coreservice;

public class Status {
    public Object getStatusCode() {
        return null;
    }
}

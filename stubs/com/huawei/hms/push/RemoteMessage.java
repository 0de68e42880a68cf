/*
 * Stand-in for RemoteMessage of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.push), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    /**
     * Always null in this stub; in HMS it returns the message's data payload.
     */
    public java.lang.String getData() {
        return null;
    }
}

/*
 * Stand-in for RemoteRequestService of HMS ML kit (com.huawei.hms.mlsdk.cloud), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.cloud;

public class RemoteRequestService {
    public Object detect(java.lang.String a0, java.util.Map a1, java.lang.String a2) {
        return null;
    }
}

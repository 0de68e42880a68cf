/*
 * Stand-in for RemoteOcrTextResponse of HMS ML kit (com.huawei.hms.mlsdk.text.internal.client.bo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.text.internal.client.bo;

public class RemoteOcrTextResponse {
    public java.util.List getResponses() {
        return null;
    }
    public java.lang.String getRetCode() {
        return null;
    }
}

/*
 * Stand-in for RemoteText of HMS ML kit (com.huawei.hms.mlsdk.text.internal.client.bo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.text.internal.client.bo;

public class RemoteText {
    public Object getConfidence() {
        return null;
    }
    public java.util.List getCoords() {
        return null;
    }
    public java.lang.String getLanguage() {
        return null;
    }
    public java.lang.String getText() {
        return null;
    }
}

/*
 * Stand-in for Line of HMS ML kit (com.huawei.hms.mlsdk.document.internal.client.bo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.document.internal.client.bo;

public class Line {
    public java.util.List getConfidence() {
        return null;
    }
    public java.util.List getCoords() {
        return null;
    }
    public java.util.List getTerms() {
        return null;
    }
}

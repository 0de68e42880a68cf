/*
 * Stand-in for Char of HMS ML kit (com.huawei.hms.mlsdk.document.internal.client.bo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.document.internal.client.bo;

public class Char {
    public Object getValue() {
        return null;
    }
}

/*
 * Stand-in for Language of HMS ML kit (com.huawei.hms.mlsdk.document.internal.client.bo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.document.internal.client.bo;

public class Language {
    public java.lang.String getLanguage() {
        return null;
    }
}

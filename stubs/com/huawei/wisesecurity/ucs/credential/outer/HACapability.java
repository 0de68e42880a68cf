/*
 * Stand-in for HACapability of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.ucs.credential.outer), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.ucs.credential.outer;

public interface HACapability {
    java.lang.String getCapabilityName();
    java.lang.String getServiceKey();
    void onEvent(android.content.Context a0, java.lang.String a1, Object a2);
}

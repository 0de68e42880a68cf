/*
 * Stand-in for BaseMessage of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.ha.message), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.kfs.ha.message;

public class BaseMessage {
    public java.lang.String getAction() {
        return null;
    }
    public Object getContent() {
        return null;
    }
    public java.lang.String getServiceName() {
        return null;
    }
    public java.lang.String getType() {
        return null;
    }
    public Object setApiName(java.lang.String a0) {
        return null;
    }
    public Object setVersion(java.lang.String a0) {
        return null;
    }
}

/*
 * Stand-in for RequestResult of HiAI awareness (com.huawei.hiai.awareness.service), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hiai.awareness.service;

public class RequestResult {
    public java.lang.String f() {
        return null;
    }
    public java.lang.String getContent() {
        return null;
    }
    public int getResultType() {
        return 0;
    }
    public int getStatus() {
        return 0;
    }
    public int k() {
        return 0;
    }
    public int o() {
        return 0;
    }
}

/*
 * Stand-in for GwRequestConfig of Huawei ID SDK (com.huawei.hwidauth.http), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwidauth.http;

public class GwRequestConfig {
    public GwRequestConfig(android.content.Context a0) {
    }
    public GwRequestConfig() {
    }
    public void onFailure(int a0, java.lang.String a1) {
    }
    public void onSuccess(java.lang.String a0) {
    }
}

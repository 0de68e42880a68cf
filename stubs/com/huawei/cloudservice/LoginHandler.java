/*
 * Stand-in for LoginHandler of Huawei ID SDK (com.huawei.cloudservice), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.cloudservice;

public interface LoginHandler {
    void onError(com.huawei.hwid.core.helper.handler.ErrorStatus a0);
    void onFinish(com.huawei.cloudservice.CloudAccount[] a0);
    void onLogin(com.huawei.cloudservice.CloudAccount[] a0, int a1);
    void onLogout(com.huawei.cloudservice.CloudAccount[] a0, int a1);
}

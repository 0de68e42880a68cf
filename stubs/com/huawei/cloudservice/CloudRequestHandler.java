/*
 * Stand-in for CloudRequestHandler of Huawei ID SDK (com.huawei.cloudservice), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.cloudservice;

public interface CloudRequestHandler {
    void onError(com.huawei.hwid.core.helper.handler.ErrorStatus a0);
    void onFinish(android.os.Bundle a0);
}

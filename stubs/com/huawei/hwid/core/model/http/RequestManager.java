/*
 * Stand-in for RequestManager of Huawei ID SDK (com.huawei.hwid.core.model.http), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwid.core.model.http;

public class RequestManager {
}

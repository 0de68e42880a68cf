/*
 * Stand-in for TokenSnapshot of AGConnect (com.huawei.agconnect.core.service.auth), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.agconnect.core.service.auth;

public class TokenSnapshot {
}

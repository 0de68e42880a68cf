/*
 * Stand-in for b of AGConnect (com.huawei.agconnect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.agconnect;

public class b {
}

/*
 * Stand-in for a of AGConnect (com.huawei.agconnect.core), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.agconnect.core;

public class a {
}

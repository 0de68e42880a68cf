/*
 * Stand-in for a of Huawei ID SDK (com.huawei.hwidauth.i), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwidauth.i;

public class a {
}

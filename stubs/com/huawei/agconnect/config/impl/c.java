/*
 * Stand-in for c of AGConnect (com.huawei.agconnect.config.impl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.agconnect.config.impl;

public class c {
}

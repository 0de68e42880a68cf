/*
 * Stand-in for a of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.kfs.util;

public class a {
}

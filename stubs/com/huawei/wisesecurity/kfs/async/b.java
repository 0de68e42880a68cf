/*
 * Stand-in for b of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.async), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.kfs.async;

public class b<T> {
}

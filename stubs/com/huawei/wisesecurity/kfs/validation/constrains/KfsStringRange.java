/*
 * Stand-in for KfsStringRange of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.validation.constrains), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.kfs.validation.constrains;

public interface KfsStringRange {
    int max();
    int min();
}

/*
 * Stand-in for KfsKeyPurpose of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.crypto.key), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.kfs.crypto.key;

public class KfsKeyPurpose {
}

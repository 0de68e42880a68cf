/*
 * Stand-in for CipherAlg of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.crypto.cipher), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.kfs.crypto.cipher;

public enum CipherAlg {
    UNKNOWN
}

/*
 * Stand-in for SignAlg of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.crypto.signer), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.kfs.crypto.signer;

public enum SignAlg {
    UNKNOWN
}

/*
 * Stand-in for CredentialSignAlg of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.ucs.credential.crypto.signer), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.ucs.credential.crypto.signer;

public class CredentialSignAlg {
    public static final int HMAC_SHA256 = 0;
}

/*
 * Stand-in for CredentialClient of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.ucs.credential), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.ucs.credential;

public class CredentialClient {
    public com.huawei.wisesecurity.ucs.credential.Credential applyCredential(java.lang.String a0) {
        return null;
    }
    public com.huawei.wisesecurity.ucs.credential.Credential genCredentialFromString(java.lang.String a0) {
        return null;
    }
    public static class Builder {
    }

}

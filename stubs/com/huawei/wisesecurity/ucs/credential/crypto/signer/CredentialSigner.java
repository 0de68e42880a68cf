/*
 * Stand-in for CredentialSigner of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.ucs.credential.crypto.signer), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.ucs.credential.crypto.signer;

public class CredentialSigner {
    public com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSigner.CredentialSignHandler getSignHandler() {
        return null;
    }
    public static class Builder {
    }

    public static class CredentialSignHandler {
        public com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSigner.CredentialSignHandler from(byte[] a0) {
            return null;
        }
        public java.lang.String signBase64() {
            return null;
        }
    }

}

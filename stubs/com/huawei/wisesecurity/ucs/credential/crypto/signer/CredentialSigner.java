/*
 * Stand-in for CredentialSigner of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.ucs.credential.crypto.signer), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Without the
 * credential service no key is at hand, so signing fails with the SDK's crypto exception (bz2).
 */
package com.huawei.wisesecurity.ucs.credential.crypto.signer;

import com.huawei.hms.network.networkkit.api.bz2;
import com.huawei.hms.network.networkkit.api.ez2;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;

public class CredentialSigner {
    private CredentialSigner() {
    }

    public CredentialSignHandler getSignHandler() {
        return new CredentialSignHandler();
    }

    public static class Builder {
        public Builder withAlg(int alg) {
            return this;
        }

        public Builder withCredential(Credential credential) {
            return this;
        }

        public Builder withCredentialClient(CredentialClient client) {
            return this;
        }

        public CredentialSigner build() throws ez2 {
            return new CredentialSigner();
        }
    }

    public static class CredentialSignHandler {
        public CredentialSignHandler from(byte[] data) {
            return this;
        }

        public String signBase64() throws bz2 {
            throw new bz2(-1, "credential service not available");
        }
    }
}

/*
 * Stand-in for CredentialClient of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.ucs.credential), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The credential
 * service is a cloud sign-in service: this stand-in has none to reach, so applying for or parsing a
 * credential fails with the SDK's exception (ez2).
 */
package com.huawei.wisesecurity.ucs.credential;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.ez2;
import com.huawei.hms.network.networkkit.api.gw0;

public class CredentialClient {
    private CredentialClient() {
    }

    public Credential applyCredential(String packageName) throws ez2 {
        throw new ez2(-1, "credential service not available");
    }

    public Credential genCredentialFromString(String credential) throws ez2 {
        throw new ez2(-1, "credential service not available");
    }

    public static class Builder {
        public Builder context(Context context) {
            return this;
        }

        public Builder serCountry(String country) {
            return this;
        }

        public Builder logInstance(gw0 log) {
            return this;
        }

        public Builder appId(String appId) {
            return this;
        }

        public Builder reportOption(int reportOption) {
            return this;
        }

        public CredentialClient build() throws ez2 {
            return new CredentialClient();
        }
    }
}

/*
 * Fluent builder for a message whose action is credentialFromString. Each with-method puts one
 * entry into the inherited params map and returns this, so calls can be chained.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * credentialFromString message.
 */
public class CredentialFromStringMessage extends com.huawei.wisesecurity.kfs.ha.message.BaseMessage {
    @Override
    public String getAction() {
        return "credentialFromString";
    }

    public CredentialFromStringMessage withFlavorProduct() {
        params.put("flavor", "product");
        return this;
    }

    public CredentialFromStringMessage withAkSkVersion(int akSkVersion) {
        // The version is stored as decimal text, so 2 is stored as "2".
        params.put("akSkVersion", String.valueOf(akSkVersion));
        return this;
    }

    public CredentialFromStringMessage withCredentialAppName(String credentialAppName) {
        params.put("credentialAppName", credentialAppName);
        return this;
    }

    public CredentialFromStringMessage withCty(String cty) {
        params.put("cty", cty);
        return this;
    }
}

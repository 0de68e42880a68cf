/*
 * Mutable holder pairing a private key string with a public key string; the setters store them as
 * given and the getters return them.
 */
package com.huawei.android.vsim.model;

public class TokenKeys {
    private String privateKey;

    private String publicKey;

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}

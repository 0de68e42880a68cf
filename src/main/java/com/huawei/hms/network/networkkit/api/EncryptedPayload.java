package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

/**
 * Holds the key, the iv and the algorithm. Every getter and setter passes the arrays through the
 * same helper, and the algorithm defaults to UNKNOWN until it is set.
 */
public class EncryptedPayload {
    /**
     * Key material value
     */
    private byte[] key;

    /**
     * iv(initialization vector) / nonce
     */
    private byte[] iv;

    /**
     * The cipher algorithm.
     */
    private CipherAlg cipherAlg = CipherAlg.UNKNOWN;

    public CipherAlg getCipherAlg() {
        return cipherAlg;
    }

    public byte[] getKey() {
        return com.huawei.wisesecurity.kfs.util.a.a(key);
    }

    public byte[] getIv() {
        return com.huawei.wisesecurity.kfs.util.a.a(iv);
    }

    public void setCipherAlg(CipherAlg cipherAlg) {
        this.cipherAlg = cipherAlg;
    }

    public void setKey(byte[] key) {
        this.key = com.huawei.wisesecurity.kfs.util.a.a(key);
    }

    public void setIv(byte[] iv) {
        this.iv = com.huawei.wisesecurity.kfs.util.a.a(iv);
    }
}

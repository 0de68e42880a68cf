/*
 * Holds the key bytes, the IV or nonce, and the cipher algorithm for one encryption. The key and
 * IV arrays are cloned with ArrayUtils.clone on both set and get, so callers cannot change the
 * stored bytes through arrays they keep.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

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

    /**
     * Returns CipherAlg.UNKNOWN until setCipherAlg is called. ArrayUtils.clone returns null for a
     * null array, so an unset key or IV reads back as null.
     */
    public CipherAlg getCipherAlg() {
        return cipherAlg;
    }

    public byte[] getKey() {
        return org.apache.commons.lang3.ArrayUtils.clone(key);
    }

    public byte[] getIv() {
        return org.apache.commons.lang3.ArrayUtils.clone(iv);
    }

    public void setCipherAlg(CipherAlg cipherAlg) {
        this.cipherAlg = cipherAlg;
    }

    public void setKey(byte[] key) {
        this.key = org.apache.commons.lang3.ArrayUtils.clone(key);
    }

    public void setIv(byte[] iv) {
        this.iv = org.apache.commons.lang3.ArrayUtils.clone(iv);
    }
}

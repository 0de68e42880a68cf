/*
 * Holds a digest, a signature and the signing algorithm. Both arrays are copied with
 * ArrayUtils.clone on the way in and on the way out, so no caller's array shares storage with the
 * stored one, and null stays null. The algorithm is SignAlg.UNKNOWN until set.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;

public class SignInfo2 {
    private byte[] digest;
    private byte[] signature;
    private SignAlg signAlg = SignAlg.UNKNOWN;

    public SignAlg getSignAlg() {
        return this.signAlg;
    }

    public byte[] getSignature() {
        return org.apache.commons.lang3.ArrayUtils.clone(this.signature);
    }

    public byte[] getDigest() {
        return org.apache.commons.lang3.ArrayUtils.clone(this.digest);
    }

    public void setSignAlg(SignAlg signAlg) {
        this.signAlg = signAlg;
    }

    public void setSignature(byte[] bytes) {
        this.signature = org.apache.commons.lang3.ArrayUtils.clone(bytes);
    }

    public void setDigest(byte[] bytes) {
        this.digest = org.apache.commons.lang3.ArrayUtils.clone(bytes);
    }
}

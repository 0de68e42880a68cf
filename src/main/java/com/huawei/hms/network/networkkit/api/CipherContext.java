/*
 * Mutable holder that bundles a Cipher with the IV, key, input offset, input length and mode for
 * one cipher call. The constructor and setters store the given arrays and Cipher by reference, and
 * the getters return them as is, so changing a returned array changes this context too.
 */
package com.huawei.hms.network.networkkit.api;

import javax.crypto.Cipher;

/**
 * 加解密的上下文
 */
public class CipherContext {
    private Cipher cipher;
    private byte[] iv;
    /**
     * Together with inputLength this marks the slice of input to process; neither value is checked
     * here.
     */
    private int inputOffset;
    private int inputLength;
    private byte[] key;
    private int mode;

    public CipherContext(Cipher cipher, byte[] iv, int inputOffset, int inputLength, byte[] key, int mode) {
        this.cipher = cipher;
        this.iv = iv;
        this.inputOffset = inputOffset;
        this.inputLength = inputLength;
        this.key = key;
        this.mode = mode;
    }

    public Cipher getCipher() {
        return cipher;
    }

    public byte[] getIv() {
        return iv;
    }

    public int getInputLength() {
        return inputLength;
    }

    public int getInputOffset() {
        return inputOffset;
    }

    public byte[] getKey() {
        return key;
    }

    public int getMode() {
        return mode;
    }

    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setInputLength(int inputLength) {
        this.inputLength = inputLength;
    }

    public void setInputOffset(int inputOffset) {
        this.inputOffset = inputOffset;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

/*
 * Stand-in for NativeInterface of the native security library (com.huawei.cloudwifi.a), a JNI
 * bridge whose library is not part of this build: only the members the app calls (the older
 * request layer and EncryptUtils). It holds no key, encrypts and decrypts nothing: every call
 * refuses (returns null).
 */
package com.huawei.cloudwifi.a;

public final class NativeInterface {
    private static final NativeInterface INSTANCE = new NativeInterface();

    private NativeInterface() {
    }

    public static NativeInterface getInstance() {
        return INSTANCE;
    }

    /**
     * Refuses: without the native library there is no key to decrypt with.
     *
     * @param data the encrypted data
     * @param key the key id
     * @return always null
     */
    public String decrypt(String data, String key) {
        return null;
    }

    /**
     * Refuses: without the native library nothing is encrypted.
     *
     * @param data the data
     * @return always null
     */
    public String encryptData(String data) {
        return null;
    }

    /**
     * Refuses: without the native library nothing is encrypted.
     *
     * @param data the data
     * @param keyId the key id
     * @return always null
     */
    public String encryptDataWithKey(String data, String keyId) {
        return null;
    }

    /**
     * Refuses: without the native library nothing is decrypted.
     *
     * @param data the encrypted data
     * @return always null
     */
    public String decryptData(String data) {
        return null;
    }

    /**
     * Refuses: without the native library nothing is decrypted.
     *
     * @param data the encrypted data
     * @param keyId the key id
     * @return always null
     */
    public String decryptDataWithKey(String data, String keyId) {
        return null;
    }
}

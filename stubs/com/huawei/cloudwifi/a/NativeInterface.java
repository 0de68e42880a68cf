/*
 * Stand-in for NativeInterface of the native security library (com.huawei.cloudwifi.a), a JNI
 * bridge whose library is not part of this build: only the members the app calls (the older
 * request layer and EncryptUtils). It holds no key, encrypts and decrypts nothing: every call
 * refuses (returns null). The token members (the older requests' login token, random and sign) refuse
 * too: the native library hands them out only after its own check of the app's signature, which a
 * build without it never passes, so no request is signed.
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

    /**
     * Refuses to sign: without the native library there is no token to sign the request with.
     *
     * @return 1, a sign error (not 4 "no token" or 6 "no random", which would ask the server for one)
     */
    public int generateToken(Object request, int tokenType, boolean needLoginToken, boolean cacheToken) {
        return 1;
    }

    /**
     * Refuses: no token type can be made current.
     *
     * @return 1, the switch failed
     */
    public int switchToken(int tokenType) {
        return 1;
    }

    /**
     * Refuses: no sign is held.
     *
     * @return always null
     */
    public String getTokenSign(int tokenType) {
        return null;
    }

    /**
     * Refuses: the token the server handed out is not stored.
     *
     * @return 1, not stored
     */
    public int setToken(String token, int tokenType) {
        return 1;
    }
}

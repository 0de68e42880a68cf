package com.huawei.hms.network.networkkit.api;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

/**
 * Util - AES
 *
 */
public class AesGcmUtil {
    /**
     * Static helpers only, so instances cannot be created.
     */
    private AesGcmUtil() {
    }

    /**
     * Transform
     *
     * @param sData Input data
     * @param key   Key
     * @return Result
     */
    public static String transformString(String sData, javax.crypto.SecretKey key) {
        // The overloads that take a key object forward key.getEncoded() and otherwise behave exactly like
        // their byte[] twins.
        return com.huawei.secure.android.common.encrypt.aes.AesCbc.encrypt(sData, key.getEncoded());
    }

    /**
     * Transform
     *
     * @param sData   Input data
     * @param keyData Key data
     * @return Result
     */
    public static String transformString(String sData, byte[] keyData) {
        return com.huawei.secure.android.common.encrypt.aes.AesCbc.encrypt(sData, keyData);
    }

    /**
     * Transform
     *
     * @param data      Input data
     * @param key       Key
     * @param originKey Origin key
     * @return Result
     */
    public static byte[] transformBytes(byte[] data, javax.crypto.SecretKey key,
                                        byte[] originKey) {
        return com.huawei.secure.android.common.encrypt.aes.AesCbc.encrypt(data, key.getEncoded(), originKey);
    }

    /**
     * Transform
     *
     * @param data      Input data
     * @param keyData   Key data
     * @param originKey Origin key
     * @return Result
     */
    public static byte[] transformBytes(byte[] data, byte[] keyData, byte[] originKey) {
        return com.huawei.secure.android.common.encrypt.aes.AesCbc.encrypt(data, keyData, originKey);
    }

    /**
     * Decrypt with AES GCM
     *
     * @param data Encrypted data
     * @param key  Key
     * @param iv   Additional input
     * @return Decrypted data
     */
    public static byte[] decryptBytes(byte[] data, javax.crypto.SecretKey key, byte[] iv) {
        // The key object's bytes and the third argument are passed straight to AesGcm.decrypt.
        return AesGcm.decrypt(data, key.getEncoded(), iv);
    }

    /**
     * Decrypt with AES GCM
     *
     * @param data    Encrypted data
     * @param keyData Key data
     * @param aad     Additional input
     * @return Decrypted data
     */
    public static byte[] decryptBytes(byte[] data, byte[] keyData, byte[] aad) {
        // AES-GCM decryption with the given key bytes and extra input. It must get the same key
        // and extra input that encryption used.
        return AesGcm.decrypt(data, keyData, aad);
    }

    /**
     * Decrypt with AES GCM
     *
     * @param sData Encrypted data
     * @param key   Key
     * @return Decrypted string
     */
    public static String decryptString(String sData, javax.crypto.SecretKey key) {
        return AesGcm.decrypt(sData, key.getEncoded());
    }

    /**
     * Decrypt with AES GCM
     *
     * @param data    Encrypted data
     * @param keyData Key data
     * @return Decrypted string
     */
    public static String decryptString(String data, byte[] keyData) {
        return AesGcm.decrypt(data, keyData);
    }

    /**
     * Unwrapping
     *
     * @param sData Encrypted data
     * @param key   Key
     * @return Unwrapped string
     */
    public static String unwrapString(String sData, javax.crypto.SecretKey key) {
        return com.huawei.secure.android.common.encrypt.aes.AesCbc.decrypt(sData, key.getEncoded());
    }

    /**
     * Unwrapping
     *
     * @param sData   Encrypted data
     * @param keyData Key data
     * @return Unwrapped string
     */
    public static String unwrapString(String sData, byte[] keyData) {
        return com.huawei.secure.android.common.encrypt.aes.AesCbc.decrypt(sData, keyData);
    }

    /**
     * Unwrapping
     *
     * @param data      Encrypted data
     * @param key       Key
     * @param originKey Origin key
     * @return Unwrapped data
     */
    public static byte[] unwrapBytes(byte[] data, javax.crypto.SecretKey key,
                                     byte[] originKey) {
        return com.huawei.secure.android.common.encrypt.aes.AesCbc.decrypt(data, key.getEncoded(), originKey);
    }

    /**
     * Unwrapping
     *
     * @param data      Encrypted data
     * @param keyData   Key data
     * @param originKey Origin key
     * @return Unwrapped data
     */
    public static byte[] unwrapBytes(byte[] data, byte[] keyData, byte[] originKey) {
        return com.huawei.secure.android.common.encrypt.aes.AesCbc.decrypt(data, keyData, originKey);
    }

    /**
     * Encrypt with AES GCM
     *
     * @param data Plaintext
     * @param key  Key
     * @param aad  Additional input
     * @return Encrypted data
     */
    public static byte[] encryptBytes(byte[] data, javax.crypto.SecretKey key, byte[] aad) {
        // Mirrors decryptBytes. Whatever extra input is supplied here must be supplied again to
        // decrypt.
        return AesGcm.encrypt(data, key.getEncoded(), aad);
    }

    /**
     * Encrypt with AES GCM
     *
     * @param data    Plaintext
     * @param keyData Key data
     * @param aad     Additional input
     * @return Encrypted data
     */
    public static byte[] encryptBytes(byte[] data, byte[] keyData, byte[] aad) {
        return AesGcm.encrypt(data, keyData, aad);
    }

    /**
     * Encrypt with AES GCM
     *
     * @param sData Plaintext
     * @param key   Key
     * @return Encrypted string
     */
    public static String encryptString(String sData, javax.crypto.SecretKey key) {
        return AesGcm.encrypt(sData, key.getEncoded());
    }

    /**
     * Encrypt with AES GCM
     *
     * @param sData   Plaintext
     * @param keyData Key data
     * @return Encrypted string
     */
    public static String encryptString(String sData, byte[] keyData) {
        // The string form of AesGcm.encrypt. Its output is meant for decryptString with the same
        // key.
        return AesGcm.encrypt(sData, keyData);
    }
}

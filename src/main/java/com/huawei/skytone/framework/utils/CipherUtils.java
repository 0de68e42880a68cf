package com.huawei.skytone.framework.utils;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.ByteCodec;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;
import com.huawei.skytone.framework.ability.log.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 提供常用的加解密方法
 */
public class CipherUtils {
    public static final String KEY_ALIAS = "com_huawei_skytone_aes_alias";

    private static final String TAG = "EncryptUtils";

    private static final Object KEY_LOCK = new Object();
    private static final Object CRYPTO_LOCK = new Object();

    /**
     * 使用默认Alias的密钥加密
     * @param plainText 明文字符串
     * @return 密文字符串
     */
    public static String encryptWithDefaultAlias(String plainText) {
        // Delegates to encryptWithAlias under the shared KEY_ALIAS, so these values only decrypt
        // through decryptWithDefaultAlias or the same alias.
        return encryptWithAlias(KEY_ALIAS, plainText);
    }

    /**
     * 使用指定alias的密钥加密
     * @param alias, 别名
     * @param plainText, 明文字符串
     * @return 密文字符串
     */
    public static String encryptWithAlias(String alias, String plainText) {
        // Input that StringUtils3.isEmpty accepts is returned as it is, without reaching the keystore-backed
        // cipher.
        if (StringUtils3.isEmpty(plainText)) {
            return plainText;
        }
        // KEY_LOCK serialises every keystore-alias call. The AesGcm calls use CRYPTO_LOCK instead,
        // so the two families never block each other.
        synchronized (KEY_LOCK) {
            return com.huawei.secure.android.common.encrypt.keystore.aes.b.f(alias,plainText);
        }
    }

    /**
     * 使用指定alias的密钥加密
     * @param alias, 别名
     * @param plainText, 明文字节数组
     * @return 密文字节数组
     */
    public static byte[] encryptBytesWithAlias(String alias,byte[] plainText) {
        // Null or empty input gives a new empty array, never null. Callers cannot tell a null
        // input from an empty one.
        if (plainText == null || plainText.length == 0) {
            return  new byte[0];
        }
        synchronized (KEY_LOCK) {
            return com.huawei.secure.android.common.encrypt.keystore.aes.b.g(alias,plainText);
        }
    }

    /**
     * 使用默认Alias的密钥解密
     * @param cipherText 密文字符串
     * @return 明文字符串
     */
    public static String decryptWithDefaultAlias(String cipherText) {
        return decryptWithAlias(KEY_ALIAS, cipherText);
    }

    public static String decryptWithAlias(String alias, String cipherText) {
        // Same early return as encryptWithAlias, so an empty value stored earlier round-trips
        // unchanged.
        if (StringUtils3.isEmpty(cipherText)) {
            return cipherText;
        }
        synchronized (KEY_LOCK) {
            return com.huawei.secure.android.common.encrypt.keystore.aes.b.l(alias,cipherText);
        }
    }

    /**
     * 使用指定alias的密钥解密
     * @param alias, 别名
     * @param cipherText, 密文字节数组
     * @return 明文字节数组
     */
    public static byte[] decryptBytesWithAlias(String alias,byte[] cipherText) {
        // Null or empty ciphertext gives an empty array, not null.
        if (cipherText == null || cipherText.length == 0) {
            return  new byte[0];
        }
        synchronized (KEY_LOCK) {
            return com.huawei.secure.android.common.encrypt.keystore.aes.b.m(alias,cipherText);
        }
    }

    /**
     * 使用GCM算法加密
     * @param message 明文字符串
     * @param pbeKey 密码
     * @return 密文字符串
     */
    public static String encryptGcm(String message, String pbeKey) {
        // Null or empty text is returned unchanged, so null stays null and "" stays "".
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        // All AesGcm calls share one lock, so GCM work is serialised across threads.
        synchronized (CRYPTO_LOCK) {
            return AesGcm.encrypt(message, pbeKey);
        }
    }

    /**
     * 使用GCM算法加密
     * @param message 明文字符串
     * @param pbeKey 密码
     * @param aad aad数据
     * @return 密文字符串
     */
    public static String encryptGcm(String message, String pbeKey, String aad) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        synchronized (CRYPTO_LOCK) {
            return AesGcm.encrypt(message, pbeKey, aad);
        }
    }

    /**
     * 使用GCM算法加密
     * @param message 明文字符串
     * @param aadData aad数据
     * @return 密文字符串
     */
    public static String encryptGcm(String message, byte[] aadData) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        synchronized (CRYPTO_LOCK) {
            return AesGcm.encrypt(message, aadData);
        }
    }

    /**
     * 使用GCM算法加密
     * @param message 明文字节数组
     * @param aadData aad数据
     * @return 密文的字节数组
     */
    public static byte[] encryptGcm(byte[] message, byte[] aadData) {
        // Returns the same array reference, or null, without copying.
        if (CollectionUtils.isEmptyBytes(message)) {
            return message;
        }
        synchronized (CRYPTO_LOCK) {
            return AesGcm.encrypt(message, aadData);
        }
    }

    /**
     * 使用GCM算法解密
     * @param cipher 密文字符串
     * @param pbeKey 密码
     * @return 明文字符串
     */
    public static String decryptGcm(String cipher, String pbeKey) {
        if (TextUtils.isEmpty(cipher)) {
            return cipher;
        }
        synchronized (CRYPTO_LOCK) {
            return AesGcm.decrypt(cipher, pbeKey);
        }
    }

    /**
     * 使用GCM算法解密
     * @param cipher 密文字符串
     * @param pbeKey 密码
     * @param aad 附加安全数据aad
     * @return 明文字符串
     */
    public static String decryptGcm(String cipher, String pbeKey, String aad) {
        if (TextUtils.isEmpty(cipher)) {
            return cipher;
        }
        synchronized (CRYPTO_LOCK) {
            return AesGcm.decrypt(cipher, pbeKey, aad);
        }
    }

    /**
     * 使用GCM算法解密
     * @param cipher 密文字符串
     * @param aadData aad安全数据
     * @return 明文字符串
     */
    public static String decryptGcm(String cipher, byte[] aadData) {
        if (TextUtils.isEmpty(cipher)) {
            return cipher;
        }
        synchronized (CRYPTO_LOCK) {
            return AesGcm.decrypt(cipher, aadData);
        }
    }

    /**
     * 使用GCM算法解密字节数组
     *
     * @param cipher  字节数组密文
     * @param aadData aad
     * @return 字节数组明文
     */
    public static byte[] decryptGcm(byte[] cipher, byte[] aadData) {
        // Returns the caller's own array, or null, when it is empty.
        if (CollectionUtils.isEmptyBytes(cipher)) {
            return cipher;
        }
        synchronized (CRYPTO_LOCK) {
            return AesGcm.decrypt(cipher, aadData);
        }
    }

    /**
     * hmacSha256算法
     * @param message 消息体
     * @param secret 密钥数据
     * @return 计算结果字符串
     */
    public static String hmacSha256( byte[] message, byte[] secret) {
        // Null message or secret gives null. An empty, non-null message is still MACed.
        if (message == null || secret == null) {
            return null;
        }
        try {
            SecretKeySpec shaSecret = new SecretKeySpec(secret,"HmacSHA256");
            Mac mac = Mac.getInstance(shaSecret.getAlgorithm());
            mac.init(shaSecret);
            // The 32-byte HMAC-SHA256 result is turned into a string by ByteCodec.encodeToString.
            return ByteCodec.encodeToString(mac.doFinal(message));
        } catch (InvalidKeyException | NoSuchAlgorithmException exception) {
            Logger.debug(TAG,"hmacsha256 encrypt exception" + exception.getMessage());
            Logger.error(TAG,"hmacsha256 encrypt exception");
            return null;
        }
    }

    /**
     * Same as decryptWithDefaultAlias(String): values stored encrypted under the default alias.
     */
    public static String decrypt(String cipherText) {
        return decryptWithDefaultAlias(cipherText);
    }

    /**
     * Same as encryptWithDefaultAlias(String).
     */
    public static String encrypt(String plainText) {
        return encryptWithDefaultAlias(plainText);
    }

    /**
     * Same as decryptGcm(String, String).
     */
    public static String decrypt(String cipher, String pbeKey) {
        return decryptGcm(cipher, pbeKey);
    }

    /**
     * Same as encryptGcm(String, String).
     */
    public static String encrypt(String message, String pbeKey) {
        return encryptGcm(message, pbeKey);
    }

    /**
     * Same as decryptGcm(byte[], byte[]).
     */
    public static byte[] decryptBytes(byte[] cipher, byte[] aadData) {
        return decryptGcm(cipher, aadData);
    }

    /**
     * hmacSha256 of message under key.
     */
    public static String sign(byte[] key, byte[] message) {
        return hmacSha256(message, key);
    }
}

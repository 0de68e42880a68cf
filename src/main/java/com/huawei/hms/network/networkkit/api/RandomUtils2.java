/*
 * Wraps a security library's random source to hand out a SecureRandom, raw random bytes, or those
 * bytes encoded as Base64 or hex. Every byte path goes through generateRandomBytes, which first
 * calls b.i(true) and then b.d(len). The Base64 path turns a NetworkApiRuntimeException into a
 * logged error and an empty string, so callers must treat "" as a failure. The hex path passes
 * needSpace straight to the encoder and does not catch exceptions.
 */
package com.huawei.hms.network.networkkit.api;

import java.security.SecureRandom;

/**
 * 安全随机数生成工具类
 *
 */
public final class RandomUtils2 {
    private static final String TAG = "RandomUtil";

    /**
     * 获取 SecureRandom 实例
     *
     * @return SecureRandom
     */
    public static SecureRandom getSecureRandom() {
        // The same b.i(true) call comes before every draw in this class, both here and in
        // generateRandomBytes.
        com.huawei.secure.android.common.encrypt.utils.b.i(true);
        return com.huawei.secure.android.common.encrypt.utils.b.c();
    }

    /**
     * 生成随机数
     *
     * @param len 生成随机数的长度（byte字节）
     * @return 生成的随机数
     */
    public static byte[] generateRandomBytes(int len) {
        com.huawei.secure.android.common.encrypt.utils.b.i(true);
        return com.huawei.secure.android.common.encrypt.utils.b.d(len);
    }

    /**
     * 生成安全的随机数，base64编码后返回
     *
     * @param len 生成随机数的长度（byte字节）
     * @return Base64EncodedString Base64Encoded后的随机数
     */
    public static String generateBase64Random(int len) {
        try {
            return com.huawei.wisesecurity.kfs.crypto.codec.b.a.a(generateRandomBytes(len));
        } catch (NetworkApiRuntimeException runtimeException) {
            com.huawei.wisesecurity.kfs.log.KfsLog.error(TAG, "base64 encode failed");
        }
        // This is reached only after the catch, so an empty string always means the encoding
        // failed, never that zero bytes were requested successfully.
        return "";
    }

    /**
     * 生成安全的随机数，HexEncode后返回
     *
     * @param len 生成随机数的长度（byte字节）
     * @return String HexEncode后的随机数
     */
    public static String generateHexRandom(int len, boolean needSpace) {
        return com.huawei.wisesecurity.kfs.util.c.f(generateRandomBytes(len), needSpace);
    }
}

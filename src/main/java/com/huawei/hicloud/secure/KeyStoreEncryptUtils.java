package com.huawei.hicloud.secure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.secure.android.common.encrypt.keystore.aes.a;

/**
 * 数据加密和解密
 */
public class KeyStoreEncryptUtils {
    /**
     * 数据加密
     *
     * @param content 加密内容
     * @param alias   别名
     * @return 加密后的字符串
     */
    @NonNull
    public static String encrypt(String content, @Nullable String alias) {
        // The alias is passed through unchanged, and it may be null.
        return a.f(content, alias);
    }

    /**
     * 数据解密
     *
     * @param base64 加密的字符串
     * @param alias  别名
     * @return 解密内容
     */
    @NonNull
    public static String decrypt(String base64, @Nullable String alias) {
        // This must be given the same alias that was passed to encrypt for the same content.
        return a.d(base64, alias);
    }
}

package com.huawei.skytone.framework.utils;

import com.huawei.secure.android.common.encrypt.keystore.aes.AesGcmKS;

/**
 * 加密工具类
 */
public class EncryptUtils {

    /**
     * Null or empty input is returned as is. Other values are encrypted with the keystore-backed
     * AES-GCM key under this alias, and decrypt must use the same alias.
     */
    public static String encrypt(String s) {
        return StringUtils.isEmpty7(s) ? s : AesGcmKS.ˊ("com_huawei_skytone_aes_alias", s);
    }

    public static String decrypt(String s) {
        return StringUtils.isEmpty7(s) ? s : AesGcmKS.ॱ("com_huawei_skytone_aes_alias", s);
    }
}

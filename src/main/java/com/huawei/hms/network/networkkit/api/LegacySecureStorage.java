package com.huawei.hms.network.networkkit.api;

import android.content.Context;

/**
 * 已废弃的安全存储工具类，转调新的工具类
 */
@Deprecated
public abstract class LegacySecureStorage {
    /**
     * @param context Application Context
     * @param value 原始秘密数据
     * @param keyAlias 密钥密钥别名
     * @param storageKey 存储的键对应的别名
     * @return 是否成功
     */
    @Deprecated
    public static boolean storeSecret(Context context, String value, String keyAlias, String storageKey) {
        // Every method passes straight through to SecretStorage with the same arguments.
        return SecretStorage.store(context, value, keyAlias, storageKey);
    }

    /**
     * @param context Application Context
     * @param keyAlias 密钥密钥别名
     * @param storedKey 存储的键对应的别名
     * @return 校验结果
     */
    @Deprecated
    public static boolean verifySecret(Context context, String keyAlias, String storedKey) {
        return SecretStorage.verify(context, keyAlias, storedKey);
    }

    /**
     * @param context Application Context
     * @param storageKey 存储 秘密数据的键对应的别名
     * @return 解密后的数据
     */
    @Deprecated
    public static byte[] loadSecretBytes(Context context, String storageKey) {
        // loadSecret* and readSecret* map to different SecretStorage methods, so they cannot be
        // swapped for each other.
        return SecretStorage.loadBytes(context, storageKey);
    }

    /**
     * @param context Application Context
     * @param storageKey 存储 秘密数据的键对应的别名
     * @return 解密后的 String
     */
    @Deprecated
    public static String loadSecretString(Context context, String storageKey) {
        return SecretStorage.loadString(context, storageKey);
    }

    /**
     * @param context Application Context
     * @param storageKey 存储 秘密数据的键对应的别名
     * @return 解密后的数据
     */
    @Deprecated
    public static byte[] readSecretBytes(Context context, String storageKey) {
        return SecretStorage.readBytes(context, storageKey);
    }

    /**
     * @param context Application Context
     * @param storageKey 存储 秘密数据的键对应的别名
     * @return 解密后的 String
     */
    @Deprecated
    public static String readSecretString(Context context, String storageKey) {
        return SecretStorage.readString(context, storageKey);
    }
}

package com.huawei.skytone.safe.services;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.huawei.hive.core.Hive;
import com.huawei.hive.service.IBaseHiveService;

/**
 * Hive-routed service that gives out the root key and decrypts AES-GCM content, caching results by
 * key.
 */
public interface SafeService extends IBaseHiveService {
    /**
     * 获取保险柜的实例接口
     *
     * @return SafeService实现
     */
    static SafeService get() {
        // Resolves the implementation through Hive each call; callers must not assume the same
        // instance.
        return Hive.INST.route(SafeService.class);
    }

    /**
     * 导出保险柜的根密钥
     *
     * @return 编码后的根密钥
     */
    String exportRootKey();

    /**
     * 获取保险柜的内存里中的字段
     *
     * @param key          请求解密的KEY
     * @param resourceBody 等待解密的内容
     * @return 解密后的字符串
     */
    String getDecryptAesGcm(@NonNull String key, @NonNull String resourceBody);

    /**
     * 获取保险柜的内存里中的字段
     *
     * @param key      请求解密的KEY
     * @param resource 等待解密的内容
     * @return 解密后的字符串
     */
    String getDecryptAesGcm(@NonNull String key, @StringRes int resource);
}

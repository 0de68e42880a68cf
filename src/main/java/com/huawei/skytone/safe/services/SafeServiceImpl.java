/*
 * Decrypts AES-GCM ciphertext taken from an asset file or a string resource, using a root key
 * computed from constants, an asset and a string resource. Both getDecryptAesGcm overloads look up
 * the caller's key in a concurrent map first and decrypt only on a miss, through
 * getDecryptAesGcmWithContent. The root key is rebuilt on every decrypt attempt, and only
 * non-empty plaintexts are cached, so a failed key is tried again on the next call.
 */
package com.huawei.skytone.safe.services;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.huawei.hive.anno.HiveService;
import com.huawei.hms.network.networkkit.api.ByteCodec;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.secure.android.common.encrypt.utils.a;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CipherUtils;
import com.huawei.skytone.safe.R;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实现保险柜的能力，保险柜是计算根密钥和解析加密字段的能力实现类
 *
 */
@HiveService(from = SafeService.class,
        name = "SafeService",
        authority = "com.huawei.skytone.main",
        isAllowCreate = false)
public class SafeServiceImpl implements SafeService {
    // 计算根密钥的原材料M001
    private static final String S_M001 = "YOUR_ROOT_KEY_M001";

    // 计算根密钥的盐M002保存为文件
    private static final String S_M002_FILE_NAME = "sM002.1";
    // 计算根密钥的盐M004
    private static final String S_M004 = "YOUR_ROOT_SALT_M004";

    private static final String TAG = "SafeServiceImpl";
    // 定义解密的最大重试次数
    private static final int RETRY_TIMES = 1;
    // 根密钥的长度定义
    private static final int ROOT_LEN = 32;

    // 保存解密后的字段值
    private final Map<String, String> mTempValue = new ConcurrentHashMap<>();

    /**
     * Passes S_M001, the asset text, the sm_003 string, the UTF-8 bytes of S_M004, ROOT_LEN and
     * true to a.j and encodes the returned bytes with ByteCodec.
     */
    @Override
    public String exportRootKey() {
        byte[] m004 = S_M004.getBytes(StandardCharsets.UTF_8);
        return ByteCodec.encodeToString(a.j(S_M001, ResourceUtils.readAssetString(S_M002_FILE_NAME, 2), ResourceUtils.getString(R.string.sm_003), m004,
                ROOT_LEN, true));
    }

    private String getDecryptAesGcmWithContent(@NonNull String key, String content) {
        long timeMillis = System.currentTimeMillis();
        try {
            // 使用根密钥对内容进行解密，失败时重试
            int retryTimes = 0;
            String str;
            while (true) {
                // With RETRY_TIMES = 1 there are at most two attempts: the first fails with
                // retryTimes 0 < 1, the count becomes 1, and after a second failure 1 >= 1 ends
                // the loop.
                str = CipherUtils.decryptGcm(content, ByteCodec.decodeToBytes(exportRootKey()));
                if (!StringUtils3.isEmpty(str)) {
                    break;
                }
                if (retryTimes >= RETRY_TIMES) {
                    break;
                }
                retryTimes++;
            }
            // A failed result is returned to the caller as it is and is not cached.
            if (StringUtils3.isEmpty(str)) {
                Logger2.error(TAG, key + " decrypt by root key failed!");
            } else {
                // 缓存解密结果
                mTempValue.put(key, str);
            }
            return str;
        } finally {
            // Runs even when decryption throws, so elapsed time is always logged.
            long allTime = System.currentTimeMillis() - timeMillis;
            Logger2.debug(TAG, key + " decrypt time=" + allTime + "ms");
        }
    }

    /**
     * 解密需要解密的内容
     *
     * @param key     需要解密的唯一值，主要是用于缓存的key
     * @param content 需要解密的内容
     * @return 解密后的内容
     */
    @Override
    public String getDecryptAesGcm(@NonNull String key, @NonNull String content) {
        // 这种方式可以构建本地缓存，减少解密的次数
        String res = mTempValue.getOrDefault(key, "");
        // 解密前需要检查是否已经解密好了
        if (!StringUtils3.isEmpty(res)) {
            // 不为空，直接输出
            return res;
        }
        // Passes the content through ResourceUtils.readAssetString with argument 2 before decrypting.
        return getDecryptAesGcmWithContent(key, ResourceUtils.readAssetString(content, 2));
    }

    /**
     * 从资源文件里面解密内容
     *
     * @param key      需要解密的唯一值，主要是用于缓存的key
     * @param resource 需要解密的资源文件
     * @return 解密后的内容
     */
    @Override
    public String getDecryptAesGcm(@NonNull String key, @StringRes int resource) {
        // Both overloads share one map, so a key cached by either one returns its stored plaintext
        // no matter which resource is passed; keys must be unique across all callers.
        String res = mTempValue.getOrDefault(key, "");
        // 解密前需要检查是否已经解密好了
        if (!StringUtils3.isEmpty(res)) {
            // 不为空，直接输出
            return res;
        }
        // The string resource's text is the ciphertext that gets decrypted.
        return getDecryptAesGcmWithContent(key, ResourceUtils.getString(resource));
    }
}

/*
 * Provides the device IMEI as a TimedCredential, keeping it in EncryptedImeiCache as GCM
 * ciphertext together with its IV and a timestamp. getImeiData runs under one static lock and
 * first decrypts the cached entry. When nothing usable is cached, it builds and saves a new entry
 * from DeviceIDGetter. When the credential reports itself invalid, it re-encrypts the credential's
 * token with a new random IV and saves that. Encryption and decryption both use the key returned
 * by SafeService for the same pair of names.
 */
package com.huawei.hiskytone.deviceid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hive.anno.HiveService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TimedCredential;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeRandom2;
import com.huawei.skytone.framework.utils.CipherUtils;
import com.huawei.skytone.imei.ImeiService;
import com.huawei.skytone.safe.services.SafeService;

/**
 * Imei服务
 * 主要功能：
 * 1、提供ImeiData
 * 2、将IMEI加密后缓存
 * 3、每次取imeiData时，都判断是否过期
 *
 */

@HiveService(authority = "com.huawei.skytone.main",
    from = ImeiService.class,
    name = "ImeiService")
public class UIImeiServiceImpl implements ImeiService {
    private static final String TAG = "UIImeiServiceImpl";
    private static final int IV_LEN = 12;
    /**
     * Static, so every instance shares it and concurrent callers cannot each generate and save a
     * different IV.
     */
    private static final Object S_LOCK_ROOT_KEY = new Object();


    @Override
    public TimedCredential getImeiData() {
        synchronized (S_LOCK_ROOT_KEY) {
            // 取缓存的imeiData，没有则生成，过期则重新生成
            TimedCredential imeiData = getImeiDataFromSp();
            // A null from generation means either no IMEI or failed encryption; saveImeiData then
            // skips the write, and null reaches the caller.
            if (imeiData == null || imeiData.getToken() == null) {
                imeiData = generateNewImeiData();
                saveImeiData(imeiData);
                return imeiData;
            }

            // 生成新的iv值
            if (imeiData.isInvalid()) {
                // The expiry decision belongs to TimedCredential.isInvalid. The token is passed as
                // the plain IMEI for re-encryption with a new IV and timestamp; if that fails,
                // null is returned and the stored data is left as it was.
                imeiData = generateNewImeiData(imeiData.getToken());
                saveImeiData(imeiData);
            }

            return imeiData;
        }
    }

    @Nullable
    private TimedCredential generateNewImeiData() {
        String imei = DeviceIDGetter.getImei();
        if (StringUtils3.isEmpty(imei)) {
            return null;
        }

        return generateNewImeiData(imei);
    }

    @Nullable
    private TimedCredential generateNewImeiData(@NonNull String imei) {
        Logger.debug(TAG, "encrypt imei start");
        String key = SafeService.get().getDecryptAesGcm("imei_key", "imei_key_skytone");
        // 12 random bytes become a 24-character hex IV, which is stored beside the ciphertext
        // because decryption needs it.
        String ivRand = StringUtils3.bytesToHex(SafeRandom2.randomBytes(IV_LEN));
        String encryptImei = CipherUtils.encryptGcm(imei, key, ivRand);
        if (StringUtils3.isEmpty(encryptImei)) {
            Logger.debug(TAG, "get encrypted imei failed, encrypt imei failed");
            return null;
        }

        long currentTime = System.currentTimeMillis();
        Logger.debug(TAG, "set new updateTime: " + currentTime);

        // Argument order matters: saveImeiData reads the ciphertext back through getAccountId, the
        // IV through getSessionKey and the time through getCreatedAt.
        return new TimedCredential(encryptImei, imei, ivRand, currentTime);
    }

    @Nullable
    private TimedCredential getImeiDataFromSp() {
        String encryptedImei = EncryptedImeiCache.getInstance().getEncryptedImei();
        String ivParam = EncryptedImeiCache.getInstance().getIvParam();
        // Both ciphertext and IV are required, and a failed decryption also yields null, which
        // makes getImeiData generate a new entry.
        if (StringUtils3.isEmpty(encryptedImei) || StringUtils3.isEmpty(ivParam)) {
            Logger.info(TAG, "sp data is null");
            return null;
        }

        String deviceId = getDecryptedImei(encryptedImei, ivParam);
        if (deviceId == null) {
            Logger.info(TAG, "sp data device id is null");
            return null;
        }

        // The stored timestamp is carried over, so isInvalid judges the age of the original
        // encryption rather than of this read.
        long updateTime = EncryptedImeiCache.getInstance().getUpdateTime();
        return new TimedCredential(encryptedImei, deviceId, ivParam, updateTime);
    }

    private void saveImeiData(@Nullable TimedCredential imeiData) {
        if (imeiData == null) {
            Logger.debug(TAG, "save data failed, data is null");
            return;
        }

        EncryptedImeiCache.getInstance().setEncryptedImei(imeiData.getAccountId());
        EncryptedImeiCache.getInstance().setIvParam(imeiData.getSessionKey());
        EncryptedImeiCache.getInstance().setUpdateTime(imeiData.getCreatedAt());
        Logger.info(TAG, "save data succeed");
    }

    /**
     * Returns null rather than an empty string on empty input or failed decryption, and
     * getImeiDataFromSp relies on that in its null check.
     */
    private String getDecryptedImei(String encryptedImei, String ivParam) {
        String deviceId;
        if (StringUtils3.isEmpty(encryptedImei) || StringUtils3.isEmpty(ivParam)) {
            Logger.debug(TAG, "imei cache is empty");
            return null;
        }

        Logger.debug(TAG, "decrypt imei start");
        String key = SafeService.get().getDecryptAesGcm("imei_key", "imei_key_skytone");
        deviceId = CipherUtils.decryptGcm(encryptedImei, key, ivParam);
        if (StringUtils3.isEmpty(deviceId)) {
            Logger.debug(TAG, "decrypt imei failed");
            return null;
        }
        Logger.debug(TAG, "decrypt imei end");

        return deviceId;
    }
}

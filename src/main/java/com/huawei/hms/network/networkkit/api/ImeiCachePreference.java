/*
 * Stores an encrypted IMEI, its IV parameter and a cache update time in a named preference file
 * through BaseSpManager. The getters return an empty string or 0 when nothing has been stored.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

public class ImeiCachePreference extends BaseSpManager {
    public ImeiCachePreference(String fileName) {
        // The file name is passed on to BaseSpManager together with the flag true.
        super(fileName, true);
    }

    /**
     * 设置加密后的IMEI
     *
     * @param encryptedData 入参
     */
    public void setEncryptedImei(String encryptedData) {
        putString2("encrypted_imei", encryptedData);
    }

    /**
     * 设置iv参数
     *
     * @param ivParam 入参
     */
    public void setIvParam(String ivParam) {
        putString2("iv_param", ivParam);
    }

    /**
     * 获取加密后的IMEI
     *
     * @return 加密后的IMEI
     */
    public String getEncryptedImei() {
        // With an empty default, callers cannot tell an unset IMEI from one stored as an empty
        // string.
        return getString("encrypted_imei", "");
    }

    /**
     * 获取iv参数
     *
     * @return iv参数
     */
    public String getIvParam() {
        return getString("iv_param", "");
    }

    /**
     * 设置缓存的更新时间
     *
     * @param updateTime 更新时间
     */
    public void setUpdateTime(long updateTime) {
        // The update time is written with putLongSync, unlike the string values, which are written
        // through putString2.
        putLongSync("update_time", updateTime);
    }

    /**
     * 获取缓存的更新时间
     *
     * @return updateTime 缓存的更新时间
     */
    public long getUpdateTime() {
        return getLong("update_time", 0L);
    }
}

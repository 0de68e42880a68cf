/*
 * Holds an encrypted device id with its encryption type, IV and update time as a configurable
 * named ImeiFromSkytoneCache. It adds a validity check on caller-supplied values and a
 * hub-registered cleaner that clears this configurable.
 */
package com.huawei.hiskytone.deviceid;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 从skytone获取的Imei缓存存储
 */
@Keep
@Configurable(name = "ImeiFromSkytoneCache")
public class ImeiFromSkytoneCache extends AbstractConfigurable {
    private static final long serialVersionUID = -4569059249497244496L;
    private String deviceId;
    private String ivParam;
    private String deviceIdType;
    private long updateTime = 0L;

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceIdType() {
        return this.deviceIdType;
    }

    public String getIvParam() {
        return this.ivParam;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public void setIvParam(String ivParam) {
        this.ivParam = ivParam;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** 一天内有效 */
    private static final int CACHE_TIME = 24 * 60 * 60 * 1000;
    /**
     * 判断缓存的imei是否有效
     *
     * @param deviceId 加密imei字符串
     * @param deviceIdType 加密方式
     * @param ivParam 初始化向量，没有则传""
     * @param updateTime 更新时间
     * @return true-有效；false-无效
     */
    public boolean validCache(String deviceId, String deviceIdType, String ivParam, long updateTime) {
        // The age test uses the updateTime argument, not the stored field. CACHE_TIME is
        // 86,400,000 ms, so a value 23 hours old passes and one 25 hours old fails, while a future
        // updateTime gives a negative age and also passes.
        boolean isAtLastOneDay = System.currentTimeMillis() - updateTime <= CACHE_TIME;
        boolean isEncryptedImeiValid = !StringUtils3.isEmpty(deviceId) && !StringUtils3.isEmpty(deviceIdType);
        boolean isCacheValid = isAtLastOneDay && isEncryptedImeiValid;

        // Type "2" additionally needs a non-empty IV; any other non-empty type needs only the id
        // and the type.
        if ("2".equals(deviceIdType)) {
            return isCacheValid && !StringUtils3.isEmpty(ivParam);
        }

        return isCacheValid;
    }
    /**
     * Clears the whole ImeiFromSkytoneCache entry through ConfigurableFactory and returns true
     * without checking any outcome.
     */
    @HubService(group = Cleaner.class)
    public static class ImeiCacheCleaner implements Cleaner {

        @Override
        public boolean clean() {
            com.huawei.skytone.framework.config.factory.ConfigurableFactory.getInstance().clear(ImeiFromSkytoneCache.class);
            return true;
        }

        @NonNull
        @Override
        public String getName() {
            return "ImeiCacheCleaner";
        }
    }
}

/*
 * Cache base class that stores a new value only when it is non-null and its position is 0.
 * Otherwise it returns false and the earlier cached value stays in use.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;

/**
 * 设置缓存
 *
 */
public abstract class ServiceCache<T extends PositionedItem> extends AbstractCache<T> {
    private static final String TAG88 = "ServiceCache";

    /**
     * 构造器
     *
     * @param cacheName    缓存名
     * @param expiredTime  过期时间
     * @param isSuccessKey 唯一键
     */
    public ServiceCache(final String cacheName, final long expiredTime,
                        final boolean isSuccessKey) {
        super(cacheName, expiredTime, isSuccessKey);
    }

    @Override
    public boolean updateCache(final T newValue) {
        if (newValue == null) {
            return false;
        }
        // Position serves as the result code here. A value with position 3, for example, is logged
        // and rejected, and updateCache returns false.
        final int position = newValue.getPosition();
        // 返回码非0时不更新缓存，继续使用旧数据
        if (position != 0) {
            Logger2.info(TAG88, "updateCache fail, code:" + position);
            return false;
        }
        return super.updateCache(newValue);
    }
}

/*
 * Base for caches whose data carry a server result code. Every update passes through
 * checkAndUpdate, which stores data only when it is non-null and its code is 0.
 */
package com.huawei.android.vsim.cache;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.cache.Cache;

public abstract class ServiceCache<T extends ServiceStorable> extends Cache {
    public ServiceCache(String k, long validity, boolean isPersist) {
        super(k, validity, isPersist);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean updateCache(Storable data) {
        // The unchecked cast erases to ServiceStorable, so a Storable of another type fails here
        // with a ClassCastException.
        return checkAndUpdate((T) data);
    }

    /**
     * 检查并更新缓存数据
     * @param data 需要更新的业务数据
     * @return 更新失败返回false，否则返回true
     */
    public boolean checkAndUpdate(T data) {
        if (data == null) {
            return false;
        }

        int code = data.getCode();

        // code 非0说明服务端返回业务错误，这里直接不更新即可
        if (code != 0) {
            Logger.info("ServiceCache", "updateCache fail, code:" + code);
            return false;
        }

        return super.updateCache(data);
    }

}

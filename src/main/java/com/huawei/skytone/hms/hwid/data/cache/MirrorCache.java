/*
 * Account cache whose direct update only stores the given account under a per-instance lock, with
 * no field merging and no events, unlike SourceCache.
 */
package com.huawei.skytone.hms.hwid.data.cache;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * 镜像缓存，不触发检查更新事件
 *
 */
class MirrorCache extends CacheService {
    static {
        Logger.addTag("MirrorCache", "HmsModule");
    }

    private final Object lock = new Object();

    @Override
    public void updateDirect2(HwAccount newHwAccount, boolean isInit) {
        synchronized (lock) {
            if (Logger.isSupportDebug2()) {
                Logger.buildHeader("MirrorCache", "updateDirect() " + "HwAccount:" + newHwAccount);
            }
            super.update3(newHwAccount);
        }
    }
}

/*
 * Abstract base of the account caches, built on SpCache and stored under the name
 * account_info_cache. Both the empty value and the fetched value are fresh HwAccount objects.
 * Stored account data is wiped when the cache reports a version below 1 at construction, and again
 * on every invalidate. Each subclass decides how updateDirect2 writes a new account.
 */
package com.huawei.skytone.hms.hwid.data.cache;

import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * 账号缓存服务
 */
public abstract class CacheService extends SpCache {
    static {
        Logger.addTag("CacheService", "HmsModule");
    }

    @Override
    public Storable createEmptyData() {
        return createAccount();
    }

    @Override
    public Storable fetchData() {
        return loadFromStore();
    }

    CacheService() {
        super(GlobalExecutor.getInstance4(), "account_info_cache", 1L, -1L, -1L, true);
        // The version is read right after the super constructor; a value below 1 wipes the account
        // preferences and the legacy file through CacheUtil before the cache is used.
        long version = getVersion2();
        if (version < 1) {
            CacheUtil.clearAccountCache2();
        }
    }

    /**
     * 设置缓存信息为无效状态
     */
    @Override
    public void invalidate3() {
        super.invalidate3();
        CacheUtil.clearAccountCache2();
        Logger.buildHeader("CacheService", "invalidate");
    }

    /**
     * 直接更新内存缓存及本地缓存
     *
     * @param newHwAccount 需要更新的账号信息
     * @param isInit       true：初始化账号，false：更新账号
     */
    public abstract void updateDirect2(HwAccount newHwAccount, boolean isInit);

    protected HwAccount createAccount() {
        return new HwAccount();
    }

    protected HwAccount loadFromStore() {
        return new HwAccount();
    }
}

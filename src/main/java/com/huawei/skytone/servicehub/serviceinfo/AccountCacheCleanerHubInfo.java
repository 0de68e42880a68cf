/*
 * One of several registrations under Cleaner: a ServiceHub stream over Cleaner yields each cleaner
 * in registry order, and because isSingleton is false, a new AccountCacheCleaner is built through
 * ServiceCreator on every lookup that reaches it.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.hms.hwid.data.cache.AccountInfoCache;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AccountCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers AccountInfoCache.AccountCacheCleaner under Cleaner,
     * created through its no-arg constructor.
     */
    public AccountCacheCleanerHubInfo() {
        // 服务组
        group = Cleaner.class;
        // 服务实现类
        impl = AccountInfoCache.AccountCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

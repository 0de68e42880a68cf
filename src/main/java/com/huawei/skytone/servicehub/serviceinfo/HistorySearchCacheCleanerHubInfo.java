/*
 * Fills the four inherited HubServiceInfo fields with class literals and a false singleton flag
 * when constructed; nothing else runs.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.model.bo.cache.HistorySearchCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Among the Cleaner entries, this one's outer cache class, HistorySearchCache, comes from the
 * model.bo.cache package.
 */
public class HistorySearchCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers HistorySearchCache.HistorySearchCacheCleaner under Cleaner,
     * created through its no-arg constructor.
     */
    public HistorySearchCacheCleanerHubInfo() {
        // 服务组
        group = Cleaner.class;
        // 服务实现类
        impl = HistorySearchCache.HistorySearchCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

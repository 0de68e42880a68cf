package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.cache.SearchCountryCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers the nested SearchCountryCache.SearchCountryCacheCleaner under Cleaner, beside
 * ProtocolCleaner. It is not a singleton.
 */
public class SearchCountryCacheCleanerHubInfo extends HubServiceInfo {
    public SearchCountryCacheCleanerHubInfo() {
        super();
        // 服务组
        group = Cleaner.class;
        // 服务实现类
        impl = SearchCountryCache.SearchCountryCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

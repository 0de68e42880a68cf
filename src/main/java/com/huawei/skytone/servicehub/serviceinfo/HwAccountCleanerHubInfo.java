/*
 * Builds a constant descriptor by assigning the inherited HubServiceInfo fields in its constructor
 * from fixed class literals.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * The outer HwAccountCache comes from the skytone.hms.hwid.data.cache package; its nested
 * HwAccountCleaner is what impl holds.
 */
public class HwAccountCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers HwAccountCache.HwAccountCleaner under Cleaner,
     * created through its no-arg constructor.
     */
    public HwAccountCleanerHubInfo() {
        // 服务组
        group = Cleaner.class;
        // 服务实现类
        impl = HwAccountCache.HwAccountCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

/*
 * Writes fixed class literals and a false singleton flag into the four inherited HubServiceInfo
 * fields when constructed.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.HiAnalyticsReportEmptyImpl;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Its group is the networkkit api HiAnalyticsReporter, the same type HiAnalyticsReportImplHubInfo
 * writes fully qualified, where isSingleton is true instead.
 */
public class HiAnalyticsReportEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers HiAnalyticsReportEmptyImpl under HiAnalyticsReporter,
     * created through its no-arg constructor.
     */
    public HiAnalyticsReportEmptyImplHubInfo() {
        // 服务组
        group = HiAnalyticsReporter.class;
        // 服务实现类
        impl = HiAnalyticsReportEmptyImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

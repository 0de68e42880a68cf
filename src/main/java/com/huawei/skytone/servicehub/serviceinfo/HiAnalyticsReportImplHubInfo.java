/*
 * Builds a constant descriptor by setting the inherited HubServiceInfo fields in its constructor,
 * with the singleton flag on.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.statistics.hianalytics.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * The import binds the simple name HiAnalyticsReporter to the statistics.hianalytics class used as
 * impl, so the group must be written fully qualified; swapping them would assign the wrong type.
 */
public class HiAnalyticsReportImplHubInfo extends HubServiceInfo {
    /**
     * Registers HiAnalyticsReporter under the HiAnalyticsReporter group as a singleton,
     * created through its no-arg constructor.
     */
    public HiAnalyticsReportImplHubInfo() {
        // 服务组
        group = com.huawei.hms.network.networkkit.api.HiAnalyticsReporter.class;
        // 服务实现类
        impl = HiAnalyticsReporter.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

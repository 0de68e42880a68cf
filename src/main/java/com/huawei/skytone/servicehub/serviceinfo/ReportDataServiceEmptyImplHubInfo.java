/*
 * Binds EmptyReportDataService to the ReportService group as a non-singleton entry built through
 * ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EmptyReportDataService;
import com.huawei.hms.network.networkkit.api.ReportService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ReportDataServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * ReportDataServiceImplHubInfo shares this group and creator but sets isSingleton true for
     * ReportDataServiceImpl.
     */
    public ReportDataServiceEmptyImplHubInfo() {
        // 服务组
        group = ReportService.class;
        // 服务实现类
        impl = EmptyReportDataService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

/*
 * Binds ReportDataServiceImpl to the ReportService group as a singleton entry built through
 * ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.middleplatform.ReportDataServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ReportService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ReportDataServiceImplHubInfo extends HubServiceInfo {
    /**
     * Differs from ReportDataServiceEmptyImplHubInfo only in impl and isSingleton, which that
     * entry leaves false for EmptyReportDataService.
     */
    public ReportDataServiceImplHubInfo() {
        // 服务组
        group = ReportService.class;
        // 服务实现类
        impl = ReportDataServiceImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

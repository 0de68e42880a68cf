/*
 * Declares ReportDataService to the service framework as a LOCAL service implemented by
 * ReportDataServiceImpl. No method or callback descriptors are added beyond the inherited fields.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.components.middleplatform.ReportDataServiceImpl;
import com.huawei.hiskytone.service.middleplatform.ReportDataService;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * ReportDataService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.middleplatform.ReportDataService")
public class ReportDataServiceDesc extends ServiceDesc {
    public ReportDataServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "ReportDataService";
        from = "com.huawei.hiskytone.service.middleplatform.ReportDataService";
        impl = ReportDataServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}

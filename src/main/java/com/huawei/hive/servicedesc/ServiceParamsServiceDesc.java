/*
 * Describes ServiceParamsService as a LOCAL service whose implementation is
 * ServiceParamsServiceImpl. The constructor sets only inherited descriptor fields and adds no
 * methods or callbacks.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.service.middleplatform.ServiceParamsService;
import com.huawei.hiskytone.vsim.service.middleplatform.ServiceParamsServiceImpl;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * ServiceParamsService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.middleplatform.ServiceParamsService")
public class ServiceParamsServiceDesc extends ServiceDesc {
    public ServiceParamsServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "ServiceParamsService";
        from = "com.huawei.hiskytone.service.middleplatform.ServiceParamsService";
        impl = ServiceParamsServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}

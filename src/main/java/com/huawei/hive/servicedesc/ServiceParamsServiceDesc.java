package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.service.middleplatform.ServiceParamsService;
import com.huawei.hiskytone.vsim.service.middleplatform.ServiceParamsServiceImpl;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * ServiceParamsService描述信息对象
 *
 */
public class ServiceParamsServiceDesc extends ServiceDesc {
    /**
     * Registers ServiceParamsService as a local service with no authority or process.
     */
    public ServiceParamsServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "ServiceParamsService";
        from = ServiceParamsService.class;
        impl = ServiceParamsServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}

package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.NullVSimService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VSimServiceApi;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers NullVSimService under its @HubService group VSimServiceApi.
 */
public class NullVSimServiceHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public NullVSimServiceHubInfo() {
        group = VSimServiceApi.class;
        impl = NullVSimService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}

/*
 * Describes one binding entirely through constructor assignments to the four inherited
 * HubServiceInfo fields; no other logic runs.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ApiHandler;
import com.huawei.hms.network.networkkit.api.ClearAidHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * ApiHandler is also the group in GetHistoryCouponsApiHubInfo, so two descriptors share it with
 * different implementations.
 */
public class ClearAidApiHubInfo extends HubServiceInfo {
    /**
     * Registers ClearAidHandler under ApiHandler, created through its no-arg constructor.
     */
    public ClearAidApiHubInfo() {
        // 服务组
        group = ApiHandler.class;
        // 服务实现类
        impl = ClearAidHandler.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

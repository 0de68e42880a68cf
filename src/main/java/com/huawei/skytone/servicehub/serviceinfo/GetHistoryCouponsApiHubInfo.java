/*
 * Writes fixed class literals and a false flag into the four inherited HubServiceInfo fields when
 * constructed; nothing depends on runtime state.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ApiHandler;
import com.huawei.hms.network.networkkit.api.HistoryCouponsApi;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Second ApiHandler descriptor beside ClearAidApiHubInfo; both use ServiceCreator and a false
 * singleton flag, so they differ only in impl.
 */
public class GetHistoryCouponsApiHubInfo extends HubServiceInfo {
    /**
     * Registers HistoryCouponsApi under ApiHandler, created through its no-arg constructor.
     */
    public GetHistoryCouponsApiHubInfo() {
        // 服务组
        group = ApiHandler.class;
        // 服务实现类
        impl = HistoryCouponsApi.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

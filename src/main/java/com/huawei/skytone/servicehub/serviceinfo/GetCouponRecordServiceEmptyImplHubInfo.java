/*
 * Acts as a constant descriptor: the constructor assigns the inherited group, impl, isSingleton
 * and creator fields and performs no other work.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.CashCouponRecordProvider;
import com.huawei.hms.network.networkkit.api.EmptyCouponRecordService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * CashCouponRecordProvider has only this implementation among the descriptors in this package,
 * non-singleton and built through ServiceCreator.
 */
public class GetCouponRecordServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers EmptyCouponRecordService under CashCouponRecordProvider,
     * created through its no-arg constructor.
     */
    public GetCouponRecordServiceEmptyImplHubInfo() {
        // 服务组
        group = CashCouponRecordProvider.class;
        // 服务实现类
        impl = EmptyCouponRecordService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}

/*
 * Describes a service-hub entry that binds ActivityCallback to CouponHubService, filling the four
 * inherited HubServiceInfo fields in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ActivityCallback;
import com.huawei.hms.network.networkkit.api.CouponHubService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 优惠券列表页面数据支撑类业务实现类
 */
public class CouponListTransferHubInfo extends HubServiceInfo {
    public CouponListTransferHubInfo() {
        group = ActivityCallback.class;
        impl = CouponHubService.class;
        // Non-singleton; both the group and the implementation classes come from the networkkit
        // api package.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}

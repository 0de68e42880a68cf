/*
 * Describes a service-hub entry that binds TypedFactory to DispatchHandler as a non-singleton,
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.DispatchHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 优惠券Tab页历史数据获取
 */
public class CouponTabHistoryTargetGetterHubInfo extends HubServiceInfo {
    public CouponTabHistoryTargetGetterHubInfo() {
        // TypedFactory is also the group in CouponTabTargetGetterHubInfo, which registers
        // SchemaRouteGenerator instead, so this group carries two entries.
        group = TypedFactory.class;
        impl = DispatchHandler.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}

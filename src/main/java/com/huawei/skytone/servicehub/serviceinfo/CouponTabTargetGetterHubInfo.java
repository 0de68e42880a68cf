/*
 * Describes a service-hub entry that binds TypedFactory to SchemaRouteGenerator as a
 * non-singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.SchemaRouteGenerator;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 优惠券Tab页数据获取器
 */
public class CouponTabTargetGetterHubInfo extends HubServiceInfo {
    public CouponTabTargetGetterHubInfo() {
        // Shares the TypedFactory group with CouponTabHistoryTargetGetterHubInfo; the two entries
        // differ only in the implementation class.
        group = TypedFactory.class;
        impl = SchemaRouteGenerator.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}

/*
 * Enters OrderDetailDispatchTargetGetter under TypedFactory by setting the inherited
 * HubServiceInfo fields when the object is built.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.OrderDetailDispatchTargetGetter;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Details page selector OrderDetailDispatchTargetGetter
 */
public class OrderDetailDispatchTargetGetterHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OrderDetailDispatchTargetGetterHubInfo() {
        group = TypedFactory.class;
        // One of several TypedFactory entries, alongside OrderProvider and PushNoticeJumpHandler,
        // each with the same singleton flag and creator.
        impl = OrderDetailDispatchTargetGetter.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}

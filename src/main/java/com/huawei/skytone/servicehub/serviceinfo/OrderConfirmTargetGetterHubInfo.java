/*
 * Enters OrderProvider under TypedFactory, non-singleton and built by ServiceCreator, by setting
 * the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.OrderProvider;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Confirm order page selector OrderConfirmTargetGetter
 */
public class OrderConfirmTargetGetterHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OrderConfirmTargetGetterHubInfo() {
        group = TypedFactory.class;
        // TypedFactory is shared with OrderDetailDispatchTargetGetter and PushNoticeJumpHandler,
        // all non-singleton with ServiceCreator.
        impl = OrderProvider.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}

/*
 * Places PushNoticeJumpHandler under TypedFactory, non-singleton and built by ServiceCreator,
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.PushNoticeJumpHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Order page selector OrderRecordTargetGetter
 */
public class OrderRecordTargetGetterHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OrderRecordTargetGetterHubInfo() {
        group = TypedFactory.class;
        // TypedFactory is also the group of OrderProvider, OrderDetailDispatchTargetGetter and
        // UserAuthTargetGetter, so only this impl class marks this entry.
        impl = PushNoticeJumpHandler.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}

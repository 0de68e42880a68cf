/*
 * Describes a service-hub entry that binds CacheAccessor to FaqFeedbackController through the
 * inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.CacheAccessor;
import com.huawei.hms.network.networkkit.api.FaqFeedbackController;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 订单反馈方式的实现类
 */
public class DealFeedbackControllerImplHubInfo extends HubServiceInfo {
    public DealFeedbackControllerImplHubInfo() {
        group = CacheAccessor.class;
        impl = FaqFeedbackController.class;
        // Non-singleton, matching the EmptyCacheAccessor entry for the same group, so the two
        // entries differ only in the implementation class.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}

/*
 * Describes a service-hub entry that binds CacheAccessor to EmptyCacheAccessor as a non-singleton
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.CacheAccessor;
import com.huawei.hms.network.networkkit.api.EmptyCacheAccessor;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class DealFeedbackControllerEmptyImplHubInfo extends HubServiceInfo {
    public DealFeedbackControllerEmptyImplHubInfo() {
        // DealFeedbackControllerImplHubInfo uses this same group with FaqFeedbackController, and
        // with the same flag and creator.
        group = CacheAccessor.class;
        impl = EmptyCacheAccessor.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}

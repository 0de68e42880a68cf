/*
 * Describes a service-hub entry that binds HiSkytoneHelpService to EmptyFeedbackService through
 * the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hms.network.networkkit.api.EmptyFeedbackService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 帮助反馈提供的反馈空实现
 */
public class FeedbackServiceEmptyImplHubInfo extends HubServiceInfo {
    public FeedbackServiceEmptyImplHubInfo() {
        group = HiSkytoneHelpService.class;
        impl = EmptyFeedbackService.class;
        // This empty implementation is flagged singleton, the same as FeedbackServiceImplHubInfo
        // for this group, so the two entries differ only in the implementation class.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}

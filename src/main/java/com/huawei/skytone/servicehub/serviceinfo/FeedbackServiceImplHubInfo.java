/*
 * Describes a service-hub entry that binds HiSkytoneHelpService to FeedbackServiceImpl as a
 * singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hiskytone.feedback.FeedbackServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 帮助反馈提供的反馈实现
 */
public class FeedbackServiceImplHubInfo extends HubServiceInfo {
    public FeedbackServiceImplHubInfo() {
        group = HiSkytoneHelpService.class;
        // FeedbackServiceEmptyImplHubInfo registers EmptyFeedbackService under the same group,
        // with the same flag and creator.
        impl = FeedbackServiceImpl.class;
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}

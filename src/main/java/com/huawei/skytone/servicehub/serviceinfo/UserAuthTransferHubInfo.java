package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ActivityCallback;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.UserAuthTransfer;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.ActivityCallback-com.huawei.hms.network.networkkit.api.UserAuthTransfer-HubInfo
 *
 */
public class UserAuthTransferHubInfo extends HubServiceInfo {
    /**
     * Registers UserAuthTransfer under group ActivityCallback as a non-singleton entry created by
     * ServiceCreator, beside CouponListTransferHubInfo's entry of the same group.
     */
    public UserAuthTransferHubInfo() {
        this.group = ActivityCallback.class;
        this.impl = UserAuthTransfer.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}

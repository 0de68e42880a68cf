package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.hiskytone.controller.impl.logout.LogoutTool.SpManagerCleaner-HubInfo
 *
 */
public class SpManagerCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers the nested LogoutTool.SpManagerCleaner under group Cleaner. The nested class is
     * referenced through its outer class, so renaming LogoutTool affects this line.
     */
    public SpManagerCleanerHubInfo() {
        this.group = Cleaner.class;
        this.impl = LogoutTool.SpManagerCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}

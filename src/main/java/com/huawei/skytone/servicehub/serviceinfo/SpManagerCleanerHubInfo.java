package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.CacheCleanerGroup-com.huawei.hiskytone.controller.impl.logout.LogoutTool.SpManagerCleaner-HubInfo
=======
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.hiskytone.controller.impl.logout.LogoutTool.SpManagerCleaner-HubInfo
>>>>>>> part/servicehub
 *
 */
public class SpManagerCleanerHubInfo extends HubServiceInfo {
    /**
<<<<<<< HEAD
     * Registers the nested LogoutTool.SpManagerCleaner under group CacheCleanerGroup. The nested class is
     * referenced through its outer class, so renaming LogoutTool affects this line.
     */
    public SpManagerCleanerHubInfo() {
        this.group = CacheCleanerGroup.class;
=======
     * Registers the nested LogoutTool.SpManagerCleaner under group Cleaner. The nested class is
     * referenced through its outer class, so renaming LogoutTool affects this line.
     */
    public SpManagerCleanerHubInfo() {
        this.group = Cleaner.class;
>>>>>>> part/servicehub
        this.impl = LogoutTool.SpManagerCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}

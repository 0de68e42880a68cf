/*
 * Declares a hub registration whose constructor sets the inherited fields, listing
 * SiteKitServiceImpl under LatLngFormatter, built by ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.sitekit.impl.SiteKitServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.LatLngFormatter;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * vj2-com.huawei.hiskytone.sitekit.impl.SiteKitServiceImpl-HubInfo
 *
 */
public class SiteKitServiceImplHubInfo extends HubServiceInfo {
    public SiteKitServiceImplHubInfo() {
        this.group = LatLngFormatter.class;
        this.impl = SiteKitServiceImpl.class;
        // This is the only LatLngFormatter entry with isSingleton true; the EmptySiteKitService
        // entry for the group uses false.
        this.isSingleton = true;
        this.creator = ServiceCreator.class;
    }
}

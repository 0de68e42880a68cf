/*
 * Declares a hub registration whose constructor sets the four inherited fields, listing
 * EmptySiteKitService under the LatLngFormatter group with ServiceCreator as creator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EmptySiteKitService;
import com.huawei.hms.network.networkkit.api.LatLngFormatter;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * vj2-wj2-HubInfo
 *
 */
public class SiteKitServiceEmptyImplHubInfo extends HubServiceInfo {
    public SiteKitServiceEmptyImplHubInfo() {
        this.group = LatLngFormatter.class;
        this.impl = EmptySiteKitService.class;
        // Unlike the SiteKitServiceImpl entry for this same group, this one is registered with
        // isSingleton false.
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}

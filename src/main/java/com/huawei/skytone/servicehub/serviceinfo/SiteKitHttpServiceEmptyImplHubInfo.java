/*
 * Declares one service-hub registration: the constructor fills the inherited group, impl,
 * isSingleton and creator fields so that EmptySiteKitHttpService is listed under
 * GeoCoordinateService, the same group SiteKitHttpServiceImplHubInfo fills.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EmptySiteKitHttpService;
import com.huawei.hms.network.networkkit.api.GeoCoordinateService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * oj2-pj2-HubInfo
 *
 */
public class SiteKitHttpServiceEmptyImplHubInfo extends HubServiceInfo {
    public SiteKitHttpServiceEmptyImplHubInfo() {
        this.group = GeoCoordinateService.class;
        this.impl = EmptySiteKitHttpService.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}

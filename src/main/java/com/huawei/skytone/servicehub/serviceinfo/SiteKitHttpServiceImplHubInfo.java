package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.http.sitekit.SiteKitHttpService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.GeoCoordinateService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * oj2-com.huawei.hiskytone.http.sitekit.SiteKitHttpService-HubInfo
 *
 */
public class SiteKitHttpServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers SiteKitHttpService under group oj2, alongside the pj2 entry. Both are
     * non-singleton and are built by the ServiceCreator creator.
     */
    public SiteKitHttpServiceImplHubInfo() {
        this.group = GeoCoordinateService.class;
        this.impl = SiteKitHttpService.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}

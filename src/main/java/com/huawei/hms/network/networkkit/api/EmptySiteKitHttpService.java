/*
 * Fallback geo-coordinate lookup registered for the default region. It answers every coordinate
 * query with a warning log and a null response.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitRsp;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = GeoCoordinateService.class)
public class EmptySiteKitHttpService implements GeoCoordinateService {
    private static final String LOG_TAG = "SiteKitHttpServiceEmptyImpl";


    @Override
    public SiteKitRsp lookupByCoordinate(double latitude, double longitude) {
        // No lookup is made and both coordinates are ignored, so callers must handle the null
        // result.
        Logger2.warn(LOG_TAG, "no implements getSiteGeoInfo: ");
        return null;
    }
}

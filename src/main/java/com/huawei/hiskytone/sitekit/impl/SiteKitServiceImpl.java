/*
 * Provides the single LatLngFormatter hub service for the CHINA flavor. formatLatLng looks the
 * coordinates up through GeoCoordinateService and returns whatever the transformer's
 * extractCityName makes of that lookup result. A new transformer is created on each call.
 */
package com.huawei.hiskytone.sitekit.impl;

import com.huawei.hiskytone.logic.sitekit.service.SiteKitRspTransformer;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.GeoCoordinateService;
import com.huawei.hms.network.networkkit.api.LatLngFormatter;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 地点信息查询
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = LatLngFormatter.class, isSingleton = true)
public class SiteKitServiceImpl implements LatLngFormatter {
    @Override
    public String formatLatLng(double latitude, double longitude) {
        return new SiteKitRspTransformer().extractCityName(GeoCoordinateService.get().lookupByCoordinate(latitude, longitude));
    }
}

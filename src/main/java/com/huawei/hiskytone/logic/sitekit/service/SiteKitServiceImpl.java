/*
 * Resolves a coordinate to a name by querying sites and reducing the reply with
 * SiteKitRspTransformer, which yields an empty string on failure.
 */
package com.huawei.hiskytone.logic.sitekit.service;

import com.huawei.hiskytone.logic.sitekit.server.SiteKitServerInterface;
import com.huawei.hiskytone.service.sitekit.SiteKitService;
import com.huawei.hive.anno.HiveService;

/**
 * site kit service impl
 */
@HiveService
public class SiteKitServiceImpl implements SiteKitService {
    @Override
    public String getCityNameByCoordinate(double latitude, double longitude) {
        SiteKitRspTransformer transformer = new SiteKitRspTransformer();
        // querySites receives longitude first and latitude second, the reverse of this method's
        // parameter order.
        return transformer.extractCityName(SiteKitServerInterface.getInstance().querySites(longitude, latitude));
    }
}

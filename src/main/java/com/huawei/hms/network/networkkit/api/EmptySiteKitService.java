/*
 * Fallback LatLngFormatter registered for the default region. For every coordinate pair it logs a
 * warning and returns null, so callers must handle a null result.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 默认区域的空实现
 */
@HiSkyToneFlavor(
        region = Region.DEFAULT)
@HubService(
        group = LatLngFormatter.class
)
public class EmptySiteKitService implements LatLngFormatter {

    private static final String TAG = "SiteKitServiceEmptyImpl";

    @Override
    public String formatLatLng(double latValue, double longValue) {
        Logger2.warn(TAG, "getCityNameByCoordinate is no implement");
        return null;
    }
}

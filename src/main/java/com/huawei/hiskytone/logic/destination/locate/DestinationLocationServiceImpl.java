/*
 * Implements DestinationLocationService by delegating locating and coordinate translation to one
 * DestinationLocator. That locator is created in the constructor and reused for every call.
 */
package com.huawei.hiskytone.logic.destination.locate;

import com.huawei.hiskytone.service.destination.locate.DestinationLocationService;
import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.model.destination.DestinationLocation;
import com.huawei.skytone.model.destination.GeoCoderInfo;

/**
 * 地址服务实现类
 *
 */
@HiveService
public class DestinationLocationServiceImpl implements DestinationLocationService
{
    private DestinationLocator locator;

    public DestinationLocationServiceImpl()
    {
        this.locator = new DestinationLocator();
    }

    @Override
    public DestinationLocation locate(long timeoutMillis)
    {
        return locator.locate(timeoutMillis);
    }

    @Override
    public GeoCoderInfo translateCoordinate(double latitude, double longitude)
    {
        return locator.geocode(latitude, longitude);
    }
}

package com.huawei.hiskytone.http.sitekit;

import com.huawei.hiskytone.base.common.http.AbstractThirdPartyServerInterface;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.GeoCoordinateService;
import com.huawei.hms.network.networkkit.api.at;
import com.huawei.hms.network.networkkit.api.qj2;
import com.huawei.hms.network.networkkit.api.rj2;
import com.huawei.hms.network.networkkit.api.tj2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 地理编码请求接口服务
 */
@Flavors(
    {
        // The two flavor entries differ only in supportVSim, so this service is registered for
        // China builds both with and without VSim support.
        @HiSkyToneFlavor(region = Region.CHINA),
        @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
    })
@HubService(group = GeoCoordinateService.class)
public class SiteKitHttpService extends AbstractThirdPartyServerInterface
    implements GeoCoordinateService
{
    // The reverse geocode request always asks for English results, whatever the device locale.
    private static final String LANGUAGE = "en";

    /**
     * 地理编码接口点
     *
     * @param lat 纬度
     * @param lng 经度
     * @return 请求结果
     */
    @Override
    public tj2 lookupByCoordinate(double lat, double lng)
    {
        // The latitude and longitude go into the inner location object, the language is set beside
        // it, and the whole is wrapped in the outer request; the reply is parsed as tj2.
        return sendRequest(
            new qj2().n(
                    new rj2().f(new at().c(lat).d(lng))
                        .e(LANGUAGE)),
            tj2.class);
    }

    // The path argument is ignored, so every request from this service goes to the single reverse
    // geocode address resolved through GRS.
    @Override
    protected String getServerUrl(String path)
    {
        return GrsUrls.getReverseGeocodeUrl();
    }
}

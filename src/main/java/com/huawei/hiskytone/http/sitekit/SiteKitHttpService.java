package com.huawei.hiskytone.http.sitekit;

import com.huawei.hiskytone.base.common.http.AbstractThirdPartyServerInterface;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.GeoCoordinateService;
import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitReq;
import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitReqEntity;
import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitRsp;
import com.huawei.skytone.model.sitekit.Coordinate;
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
    public SiteKitRsp lookupByCoordinate(double lat, double lng)
    {
        // The latitude and longitude go into the inner location object, the language is set beside
        // it, and the whole is wrapped in the outer request; the reply is parsed as SiteKitRsp.
        return sendRequest(
            new SiteKitReq().setEntity(
                    new SiteKitReqEntity().setLocation(new Coordinate().setLat(lat).setLng(lng))
                        .setLanguage(LANGUAGE)),
            SiteKitRsp.class);
    }

    // The path argument is ignored, so every request from this service goes to the single reverse
    // geocode address resolved through GRS.
    @Override
    protected String getServerUrl(String path)
    {
        return GrsUrls.getReverseGeocodeUrl();
    }
}

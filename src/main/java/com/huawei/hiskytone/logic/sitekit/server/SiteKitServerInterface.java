/*
 * Singleton that asks the SiteKit service for sites near a coordinate, sending the request through
 * the base class's sendRequest to the reverse-geocode URL from GrsUrls.
 */
package com.huawei.hiskytone.logic.sitekit.server;

import com.huawei.hiskytone.base.common.http.AbstractThirdPartyServerInterface;
import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitReq;
import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitReqEntity;
import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitRsp;
import com.huawei.skytone.grs.GrsUrls;
import com.huawei.skytone.model.sitekit.Coordinate;

public class SiteKitServerInterface extends AbstractThirdPartyServerInterface {
    private SiteKitServerInterface() {
    }

    public static SiteKitServerInterface getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected String getServerUrl(String url) {
        // Ignores the url argument and always returns the SiteKit reverse-geocode address.
        return GrsUrls.SiteKit.getReverseGeocodeUrl();
    }

    /**
     * 搜索地址
     *
     * @param longitude 经度
     * @param latitude 纬度
     * @return SiteKit返回响应体
     */
    public SiteKitRsp querySites(double longitude, double latitude) {
        // Longitude becomes lng and latitude becomes lat; the response language is always "en".
        return sendRequest(new SiteKitReq()
                .setEntity(new SiteKitReqEntity().setLocation(new Coordinate().setLng(longitude)
                        .setLat(latitude)).setLanguage("en")), SiteKitRsp.class);
    }

    /**
     * JVM class initialization runs once, on the first getInstance call, so every caller shares
     * one instance.
     */
    static final class Holder {
        private static final SiteKitServerInterface INSTANCE = new SiteKitServerInterface();
        private Holder() { }
    }
}

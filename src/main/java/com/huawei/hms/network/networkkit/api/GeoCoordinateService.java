package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitRsp;

public interface GeoCoordinateService {
    /**
     * 获取服务实例
     * @return GeoCoordinateService
     */
    static GeoCoordinateService get() {
        // The instance comes from ServiceLocator on each call.
        return ServiceLocator.getService(GeoCoordinateService.class);
    }

    /**
     * 根据坐标查询地理信息
     *
     * @param latitude 纬度
     * @param longitude 经度
     *
     * @return SiteKitRsp 地理查询结果
     */
    SiteKitRsp lookupByCoordinate(double latitude, double longitude);
}

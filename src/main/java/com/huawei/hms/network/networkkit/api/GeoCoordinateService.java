package com.huawei.hms.network.networkkit.api;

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
     * @return GeoLookupResult 地理查询结果
     */
    GeoLookupResult lookupByCoordinate(double latitude, double longitude);
}

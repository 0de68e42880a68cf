package com.huawei.hiskytone.service.sitekit;

import com.huawei.hive.service.IBaseHiveService;

/**
 * 位置服务（SiteKit）。
 */
public interface SiteKitService extends IBaseHiveService {
    /**
     * 由坐标获取城市名
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return 城市名
     */
    String getCityNameByCoordinate(double latitude, double longitude);
}

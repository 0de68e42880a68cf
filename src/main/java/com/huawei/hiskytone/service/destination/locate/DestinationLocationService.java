package com.huawei.hiskytone.service.destination.locate;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.model.destination.DestinationLocation;
import com.huawei.skytone.model.destination.GeoCoderInfo;

/**
 * 目的地定位服务；调用方经 Hive.INST.route 取得实现。
 */
public interface DestinationLocationService extends IBaseHiveService {
    /**
     * 定位
     *
     * @param timeoutMillis 超时时间，毫秒
     * @return 定位结果
     */
    DestinationLocation locate(long timeoutMillis);

    /**
     * 坐标转地址
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return 地址信息
     */
    GeoCoderInfo translateCoordinate(double latitude, double longitude);
}

package com.huawei.hiskytone.base.service.util.gps;

/**
 * 获取位置回调接口
 */
public interface LocationNotify {

    /**
     * 获取位置信息回调函数
     *
     * @param gps GPS
     */
    void onLocationChanged(GPS gps);
}

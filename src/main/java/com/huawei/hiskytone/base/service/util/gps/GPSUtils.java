/*
 * Holds one GPS object, created when the class loads, which getGpsInstance hands to every caller
 * as a shared instance.
 */
package com.huawei.hiskytone.base.service.util.gps;

/**
 * GPS位置持有
 * <p>
 */
public abstract class GPSUtils {
    private static GPS gpsInstance = new GPS();

    /**
     * 取得GPS实例
     *
     * @return GPS实例
     */
    public static GPS getGpsInstance() {
        return gpsInstance;
    }

}

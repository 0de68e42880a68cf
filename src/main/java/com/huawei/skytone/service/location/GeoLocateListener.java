package com.huawei.skytone.service.location;

/**
 * 地理位置监听器接口
 */
public interface GeoLocateListener {
}

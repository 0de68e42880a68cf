package com.huawei.skytone.service.location;

/**
 * GeoLocateListener 的缺省实现（影子实现）
 */
public class GeoLocateListenerShadow implements GeoLocateListener {
}

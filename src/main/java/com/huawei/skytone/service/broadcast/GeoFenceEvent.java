package com.huawei.skytone.service.broadcast;

import com.huawei.skytone.event.BaseBroadcastEvent;

/**
 * 地理围栏广播事件
 */
public class GeoFenceEvent extends BaseBroadcastEvent {

}

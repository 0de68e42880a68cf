/*
 * Event subtype with no fields, whose type alone signals a location result.
 */
package com.huawei.skytone.service.broadcast.outbound;

import com.huawei.skytone.event.BaseEvent;

/**
 * 定位结果事件
 */
public class LocationEvent extends BaseEvent {
    private static final long serialVersionUID = -7511449883354038230L;
}

/*
 * Event subtype with no fields, whose type alone signals a location change.
 */
package com.huawei.skytone.service.broadcast.outbound;

import com.huawei.skytone.event.BaseEvent;

/**
 * 位置变更事件
 */
public class LocationChangeEvent extends BaseEvent {

    private static final long serialVersionUID = 1049941847304980440L;
}

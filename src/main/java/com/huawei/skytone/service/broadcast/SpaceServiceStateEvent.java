package com.huawei.skytone.service.broadcast;

import com.huawei.skytone.event.BaseBroadcastEvent;

/**
 * SpaceServiceStateEvent
 */
public class SpaceServiceStateEvent extends BaseBroadcastEvent {
}

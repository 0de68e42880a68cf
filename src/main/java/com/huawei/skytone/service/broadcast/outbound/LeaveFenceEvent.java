/*
 * Event subtype with no fields, signalling departure from a fence. Only its type carries meaning.
 */
package com.huawei.skytone.service.broadcast.outbound;

import com.huawei.skytone.event.BaseEvent;

/**
 * 离开围栏事件
 *
 */
public class LeaveFenceEvent extends BaseEvent {

    private static final long serialVersionUID = -8709525079954221094L;
}

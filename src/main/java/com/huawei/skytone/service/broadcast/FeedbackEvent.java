package com.huawei.skytone.service.broadcast;

import com.huawei.skytone.event.BaseBroadcastEvent;

/**
 * FeedbackEvent
 */
public class FeedbackEvent extends BaseBroadcastEvent {

}

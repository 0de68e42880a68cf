/*
 * Marks a user travel-intent event, adding no state beyond BaseEvent.
 */
package com.huawei.skytone.service.predication;

import com.huawei.skytone.event.BaseEvent;

/**
 * 用户出行意图事件
 */
public class PredicationEvent extends BaseEvent {
    private static final long serialVersionUID = -5569320726742450502L;
}

/*
 * Marker event with no fields of its own, for entering a fast-enable area.
 */
package com.huawei.skytone.service.broadcast.outbound;

import com.huawei.skytone.event.BaseEvent;

/**
 * 快速启用区域 事件
 *
 */
public class IntoFastEnableAreaEvent extends BaseEvent {
    private static final long serialVersionUID = 1718777620205395631L;
}

package com.huawei.skytone.service.broadcast;

import com.huawei.skytone.event.BaseBroadcastEvent;

/**
 * 场景包变化广播事件
 */
public class ScenePackChangeEvent extends BaseBroadcastEvent {
}

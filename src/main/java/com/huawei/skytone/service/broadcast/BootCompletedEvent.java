package com.huawei.skytone.service.broadcast;

import com.huawei.skytone.event.BaseBroadcastEvent;

/**
 * 启动完成广播事件
 */
public class BootCompletedEvent extends BaseBroadcastEvent {
}

package com.huawei.skytone.service.dispatcher;

import com.huawei.hive.schema.HiveEvent;

/**
 * 屏幕状态事件
 */
public class ScreenEvent extends HiveEvent {
    /**
     * 记录当前的屏幕状态,true为屏幕点亮,false为屏幕熄灭
     */
    private boolean screenOn = false;
}

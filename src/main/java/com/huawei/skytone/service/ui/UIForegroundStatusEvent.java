package com.huawei.skytone.service.ui;

import com.huawei.hive.schema.HiveEvent;

/**
 * 界面前后台状态事件
 */
public class UIForegroundStatusEvent extends HiveEvent {

    /**
     * 是否在前台
     */
    private boolean foreground = false;
}

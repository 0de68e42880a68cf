package com.huawei.hiskytone.base.common.event;

/**
 * 事件基类
 */
public class Event {
}

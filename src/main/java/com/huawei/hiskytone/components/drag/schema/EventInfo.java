package com.huawei.hiskytone.components.drag.schema;

/**
 * 事件信息 上报定义
 */
public class EventInfo {
}

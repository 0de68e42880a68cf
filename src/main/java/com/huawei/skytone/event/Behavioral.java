package com.huawei.skytone.event;

/**
 * 标记用户行为相关的事件
 */
public interface Behavioral {
}

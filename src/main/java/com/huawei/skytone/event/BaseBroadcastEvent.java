/*
 * Event base for system broadcasts; it adds only a fixed serialVersionUID.
 */
package com.huawei.skytone.event;

/**
 * 系统广播转成的事件基类
 */
public class BaseBroadcastEvent extends BaseEvent {
    private static final long serialVersionUID = 1L;
}

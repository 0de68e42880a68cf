/*
 * Serializable root of published events, with a fixed serialVersionUID and no fields.
 */
package com.huawei.skytone.event;

import java.io.Serializable;

/**
 * 发布订阅事件基类
 */
public class BaseEvent implements Serializable {
    private static final long serialVersionUID = 1L;
}

/*
 * Event carrying the type and value of a requested parameter, each starting at -1.
 */
package com.huawei.skytone.service.server.event;

import com.huawei.skytone.event.BaseEvent;

/**
 * 请求参数事件
 */
public class GetParameterEvent extends BaseEvent {

    private static final long serialVersionUID = 2010185799269041628L;

    /**
     * 请求参数的类型，默认为-1
     */
    private int parameterType = -1;

    /**
     * 请求参数的取值，默认为-1
     */
    private int parameterValue = -1;
}

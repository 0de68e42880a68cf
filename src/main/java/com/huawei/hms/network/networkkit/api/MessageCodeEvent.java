/*
 * Carries one message code; setCode returns the event itself, so creating it and setting the code
 * fit in one expression.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 核心服务下发消息的事件数据：携带消息码，随通用消息事件分发。
 */
public class MessageCodeEvent {
    private int code;

    public int getCode() {
        return code;
    }

    public MessageCodeEvent setCode(int code) {
        this.code = code;
        return this;
    }
}

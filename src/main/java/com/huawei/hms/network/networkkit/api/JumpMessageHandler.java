/*
 * Contract that pairs a canHandle check for jump messages with a handle method.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.fastmessage.models.jump.JumpToMessage;

/**
 * 消息跳转处理类
 */
public interface JumpMessageHandler {
    boolean canHandle(JumpToMessage message);

    void handle(JumpToMessage message);
}

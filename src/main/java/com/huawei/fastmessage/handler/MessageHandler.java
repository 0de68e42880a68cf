package com.huawei.fastmessage.handler;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.models.CardMessage;

/**
 * 消息处理器定义接口
 */
public interface MessageHandler {
    /**
     * 获取当前处理类型
     * @return 处理类型
     */
    int getActionType();

    /**
     * 处理消息
     */
    void handle(CardMessage cardMessage, MessageConfig config);
}

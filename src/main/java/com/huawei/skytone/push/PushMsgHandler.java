package com.huawei.skytone.push;

/**
 * A handler decides from the rule whether the message may be acted on.
 */
public interface PushMsgHandler {
    /**
     * 处理PUSH消息
     *
     * @param payload 消息体
     * @param rule 处理规则
     */
    void handle(String payload, PushRule rule);
}

package com.huawei.fastmessage.handler.jump;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.models.jump.JumpToMessage;

/**
 * 跳转器定义接口
 */
public interface Jumper {
    /**
     * 按消息跳转
     *
     * @param jumpToMessage 跳转消息
     * @param config 配置
     * @return 是否跳转成功
     */
    boolean jump(JumpToMessage jumpToMessage, MessageConfig config);
}

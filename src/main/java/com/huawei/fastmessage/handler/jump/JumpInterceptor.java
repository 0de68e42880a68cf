/*
 * Interceptor contract declaring one callback that receives a JumpToMessage.
 */
package com.huawei.fastmessage.handler.jump;

import com.huawei.fastmessage.models.jump.JumpToMessage;

/**
 * 拦截器接口
 */
public interface JumpInterceptor {

   void afterJump(JumpToMessage jumpToMessage);
}

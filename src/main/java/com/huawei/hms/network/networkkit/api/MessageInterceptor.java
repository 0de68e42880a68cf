package com.huawei.hms.network.networkkit.api;

import com.huawei.fastmessage.models.CardMessage;

/**
 * 卡片消息拦截器：处理前决定是否放行，处理后得到通知
 */
public interface MessageInterceptor {
    /**
     * 处理前调用
     *
     * @param message 消息
     * @return true 不拦截，false 拦截
     */
    boolean beforeHandle(CardMessage message);

    /**
     * 处理完成后调用
     *
     * @param message 消息
     */
    void afterHandle(CardMessage message);
}

package com.huawei.hms.network.networkkit.api;

import android.os.Message;

/**
 * Callbacks run around handling a message: before and after handling, and on a reply before or
 * after its timeout.
 */
public interface MessageHandler2 {
    /**
     * 消息被调用前回调函数
     *
     * @param msg 待处理的消息
     */
    void onStart(Message msg);

    /**
     * 消息被调用后回调函数
     *
     * @param msg 待处理的消息
     */
    void onStop(Message msg);

    /**
     * 消息在超时前回调
     *
     * @param msg 待处理的消息
     */
    void onReply(Message msg);

    /**
     * 消息在超时后回调
     *
     * @param msg 待处理的消息
     */
    void onTimeout(Message msg);
}

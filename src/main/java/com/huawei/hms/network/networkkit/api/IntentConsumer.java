package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

/**
 * Intent消息接收者
 *
 */
public interface IntentConsumer {

    /**
     * 受理任务
     *
     * @param intent 意图
     */
    void accept(Intent intent);
}

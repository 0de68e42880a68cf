/*
 * Thread pool where SuperSafeBroadcastReceiver runs broadcast handling that subclasses mark as
 * asynchronous.
 */
package com.huawei.skytone.framework.extend.broadcast;

import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;

/**
 * 广播执行器
 *
 */
class BroadcastExecutor extends AbstractThreadPool {

    BroadcastExecutor() {
        super(1, 1, "broadcast_executor", 100);
    }
}

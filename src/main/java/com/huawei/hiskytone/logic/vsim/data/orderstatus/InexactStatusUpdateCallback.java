/*
 * Completion consumer for a non-forced order status update. accept forwards to onUpdateComplete,
 * which logs, clears OrderStatusMgr's exactUpdateRunning flag and passes the same result to an
 * optional wrapped callback.
 */
package com.huawei.hiskytone.logic.vsim.data.orderstatus;

import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 非强制更新完成后复位标志并通知回调
 */
final class InexactStatusUpdateCallback implements Consumer<Promise.Result<Void>> {
    Consumer<Promise.Result<Void>> callback;

    public void onUpdateComplete(Promise.Result<Void> result) {
        Logger.info("OrderStatusMgr", "updateOrderInExactStatus thenAcceptAsync");
        // The flag is cleared before the callback runs, so a callback that starts another
        // non-forced update is not blocked.
        OrderStatusMgr.exactUpdateRunning.set(false);
        // With a null callback no one is notified, but the flag has already been reset. A success
        // or failure result is forwarded unchanged.
        if (callback != null) {
            callback.accept(result);
        }
    }

    @Override
    public void accept(Promise.Result<Void> result) {
        onUpdateComplete(result);
    }
}

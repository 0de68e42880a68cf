/*
 * Background runnable for a forced order status update. It runs the update on the calling thread,
 * clears OrderStatusMgr's updateRunning flag, and then posts the callback wrapper to the main
 * looper. callBack is assigned directly before the task runs.
 */
package com.huawei.hiskytone.logic.vsim.data.orderstatus;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hiskytone.callback.CommonCallBack;

/**
 * 强制更新订单状态，完成后在主线程通知回调
 */
final class ForcedStatusUpdateTask implements Runnable {
    CommonCallBack<Void, Void> callBack;

    @Override
    public void run() {
        // The update runs on this thread. The flag is cleared only after it finishes, and a
        // concurrent forced update is refused while it is set.
        OrderStatusMgr.updateOrderStatus(true);
        OrderStatusMgr.updateRunning.set(false);
        // A new main-looper Handler is made on each run. post returns at once, so the callback
        // runs after run has finished.
        Handler mHandler = new Handler(Looper.getMainLooper());
        // The callback is always delivered on the main thread, even when it is null, which the
        // runnable then skips.
        mHandler.post(OrderStatusMgr.createCallbackRunnable(callBack));
    }
}

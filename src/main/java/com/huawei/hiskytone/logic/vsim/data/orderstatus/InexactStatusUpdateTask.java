/*
 * Callable for a non-forced order status update. call delegates to updateInExactStatus, which logs
 * and runs updateOrderStatus(false) on the calling thread. The null it returns only completes the
 * Callable<Void> contract.
 */
package com.huawei.hiskytone.logic.vsim.data.orderstatus;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;

/**
 * 非强制更新订单状态的任务
 */
final class InexactStatusUpdateTask implements Callable<Void> {
    @Override
    public Void call() {
        return updateInExactStatus();
    }

    /**
     * 非强制更新订单状态
     *
     * @return 无
     */
    public Void updateInExactStatus() {
        Logger.info("OrderStatusMgr", "updateOrderInExactStatus run");
        // A non-forced update may let the controller answer from data it already holds, instead of
        // querying again.
        OrderStatusMgr.updateOrderStatus(false);
        return null;
    }
}

/*
 * Schedules an inexact order-status refresh that calls updateOrderStatus(false) 1500 ms after each
 * start. It keeps no state, so the callable is static and every run does the same thing.
 */
package com.huawei.hiskytone.logic.task;

import android.support.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.task.Task;
import com.huawei.hiskytone.logic.vsim.data.orderstatus.OrderStatusMgr;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;

/**
 * 更新订单信息模糊触发
 */
public class GetOrderStatusInExactTask extends Task<Void, Void> {
    private static final GetOrderStatusInExactTask INSTANCE = new GetOrderStatusInExactTask();

    public static GetOrderStatusInExactTask getInstance() {
        return INSTANCE;
    }

    public Promise<Void> runInExactUpdate() {
        return super.startTask(null);
    }

    @Override
    public Promise<Void> execute(Void v) {
        return executeUpdate(v);
    }

    protected Promise<Void> executeUpdate(Void v) {
        Callable<Void> tmpCallable = createInExactCallable();
        // 1500 ms, much shorter than the 60000 ms used by the exact task, so inexact refreshes
        // come soon after a trigger.
        return Promise.supplyDelayed(tmpCallable, GlobalExecutor.getInstance(),
                VSim.getInstance().getExecutors().getScheduler(),
                1500L);
    }

    @NonNull
    private static Callable<Void> createInExactCallable() {
        return new Callable<Void>() {
            @Override
            public Void call() {
                return runUpdate();
            }

            // Always passes false, unlike the exact task, which passes true once per pending flag.
            private Void runUpdate() {
                Logger.d("GetOrderStatusInExactTask", "updateOrderInExactStatus run");
                OrderStatusMgr.updateOrderStatus(false);
                return null;
            }
        };
    }
}

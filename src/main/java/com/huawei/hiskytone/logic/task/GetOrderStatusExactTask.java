/*
 * Schedules an order-status refresh 60 seconds after each start and picks exact or inexact mode
 * from a one-shot flag. The flag starts true, so the first run calls updateOrderStatus(true) and
 * clears it. Later runs use false until setExactUpdatePending(true) sets it again.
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
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 更新订单信息精确触发
 */
public class GetOrderStatusExactTask extends Task<Void, Void> {
    private static final GetOrderStatusExactTask INSTANCE = new GetOrderStatusExactTask();

    /**
     * Read and cleared in one getAndSet, so when several delayed runs fire only one of them sees
     * true.
     */
    private AtomicBoolean exactUpdatePending = new AtomicBoolean(true);

    public static GetOrderStatusExactTask getInstance() {
        return INSTANCE;
    }

    public Promise<Void> runExactUpdate() {
        return super.startTask(null);
    }

    @Override
    public Promise<Void> execute(Void v) {
        return executeUpdate(v);
    }

    protected Promise<Void> executeUpdate(Void v) {
        Callable<Void> tmpCallable = createUpdateCallable();
        // The callable, the global executor, the VSim scheduler and a 60000 ms delay go to
        // supplyDelayed; the flag is read when the callable runs, not when it is scheduled.
        return Promise.supplyDelayed(tmpCallable, GlobalExecutor.getInstance(),
                VSim.getInstance().getExecutors().getScheduler(),
                60000L);
    }

    @NonNull
    private Callable<Void> createUpdateCallable() {
        return new Callable<Void>() {
            @Override
            public Void call() {
                return runUpdate();
            }

            private Void runUpdate() {
                if (exactUpdatePending.getAndSet(false)) {
                    Logger.d("GetOrderStatusExactTask", "updateOrderExactStatus run");
                    OrderStatusMgr.updateOrderStatus(true);
                } else {
                    Logger.d("GetOrderStatusExactTask", "updateOrderExactStatus do not run!,but run updateOrderStatus(false)");
                    OrderStatusMgr.updateOrderStatus(false);
                }
                return null;
            }
        };
    }

    /**
     * Setting true makes the next run to fire do an exact update; setting false turns the pending
     * exact update into an inexact one.
     */
    public void setExactUpdatePending(boolean exact) {
        exactUpdatePending.set(exact);
    }
}

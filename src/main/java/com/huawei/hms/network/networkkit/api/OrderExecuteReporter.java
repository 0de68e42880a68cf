/*
 * One static call builds an OrderExecuteProductLog from the product id and the source page, sets
 * an empty remark, and hands the log as a bundle to event 39 on the shared EventDispatcher.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.OrderExecuteProductLog;
import com.huawei.skytone.scaffold.log.model.common.FromType;

/**
 * 订单执行行为上报：进入下单确认页时记一条套餐浏览日志（事件39）
 */
public final class OrderExecuteReporter {
    private static final String TAG = "OrderExecuteReport";

    private OrderExecuteReporter() {
    }

    /**
     * 上报进入下单确认页
     *
     * @param pid 套餐ID
     * @param fromType 页面来源
     */
    public static void reportOrderExecute(String pid, FromType fromType) {
        OrderExecuteProductLog log = AppLogManager.get().createLog2(LogType.OrderExecuteProductLog);
        log.setPid(pid);
        log.setFrom(fromType);
        log.setRemark("");
        // The bundle is built from the log at this point, so every setter above must run before
        // it.
        EventDispatcher.getInstance().notifyEvent(39, AppLogManager.get().buildBundle(log));
        Logger2.info(TAG, "dispatcher entryInto order confirm ");
    }
}

/*
 * Builds an ExecuteOrder log record filled with fixed values and dispatches it, converted to a
 * Bundle, through the event dispatcher.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.ExecuteOrder;

public class ExecuteOrderReporter {
    public static void reportExecuteOrder() {
        // The cast assumes createLog2 returns an ExecuteOrder for this log type; any other type
        // throws ClassCastException.
        ExecuteOrder executeOrder2 = (ExecuteOrder) AppLogManager.get().createLog2(LogType.ExecuteOrder);
        executeOrder2.setCouponType(ExecuteOrder.CouponType.COUPON_TYPE_AUTO_DATA);
        executeOrder2.setCouponidBased64("");
        executeOrder2.setRes(0);
        executeOrder2.setRemark("");
        // The record is converted to a Bundle before dispatch under event id 34.
        EventDispatcher.getInstance().notifyEvent(34, AppLogManager.get().buildBundle(executeOrder2));
    }
}

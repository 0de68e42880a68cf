/*
 * Reports that an order is being prepared by building an ExecuteOrder behaviour log, filling its
 * coupon fields with no-coupon values, and sending it as a bundle through the dispatcher as event
 * 34.
 */
package com.huawei.hiskytone.components.behaviour.report;

import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.ExecuteOrder;

/**
 * Report about orderPrePareLog
 *
 */
public class OrderPrepareReport {
    /**
     * report orderPrepareReport
     */
    public static void reportOrderPrepare() {
        ExecuteOrder executeOrderLog = (ExecuteOrder) (BehaviorLogFactory.getInstance().createLog(LogType.ExecuteOrder));
        // Coupon fields are set explicitly to type NONE, empty id and name, and amount 0, so the
        // report carries no coupon.
        executeOrderLog.setCouponType(ExecuteOrder.CouponType.NONE);
        executeOrderLog.setCouponId("");
        executeOrderLog.setCouponAmount(0);
        executeOrderLog.setCouponName("");
        // report orderPre
        Dispatcher.getInstance().notifyEvent(34, VSimReportBehaviour.toBundle(executeOrderLog));
    }
}

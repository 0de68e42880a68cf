/*
 * Reports an order execution for a product. A product log from the behaviour log factory gets the
 * product id, origin type and an empty remark, then is dispatched as a bundle with event 39.
 */
package com.huawei.hiskytone.components.behaviour.report;

import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.OrderExecuteProductLog;
import com.huawei.skytone.scaffold.log.model.common.FromType;

/**
 * 订单执行
 *
 */
public class OrderExecuteReport {
    public static void reportOrderExecute(String pid, FromType fromType) {
        // The cast relies on the factory being asked for the OrderExecuteProductLog log type.
        final OrderExecuteProductLog orderExecuteProductLog = (OrderExecuteProductLog) BehaviorLogFactory.getInstance().createLog(LogType.OrderExecuteProductLog);
        orderExecuteProductLog.setPid(pid);
        orderExecuteProductLog.setFromType(fromType);
        // The remark is set to an empty string on every report rather than left unset.
        orderExecuteProductLog.setRemark("");
        Dispatcher.getInstance().notifyEvent(39, VSimReportBehaviour.toBundle(orderExecuteProductLog));
        // This line is written only after the event has been handed to the dispatcher.
        Logger.info("OrderExecuteReport", (Object) "dispatcher entryInto order confirm ");
    }
}

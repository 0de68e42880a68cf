/*
 * Holds one order-execution log record for an APN-limit change: the current APN type, the traffic
 * cycle number and the order id, plus a type field fixed to LIMIT_APN_CHANGE. Callers fill the
 * record through the three setters. The annotations give each field its description and a distinct
 * order from 1 to 4.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.execute;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

@LogModel(group = "order_exec", type = "10", version = "1")
public class LimitApnChangeLog extends AppLog {

    private static final long serialVersionUID = 6296159681676130213L;

    /**
     * Both int fields read 0 until they are set, so an unset value cannot be told apart from a
     * real 0.
     */
    @LogNote(value = "当前的apn类型", order = 4, version = "1")
    private int currentApn;

    @LogNote(value = "当前流量所属的周期编号", order = 3, version = "1")
    private int cycleNo;

    @LogNote(value = "订单id", order = 2, version = "1")
    private String orderId;

    @LogNote(value = "订单执行类型", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private final OrderExecuteType type = OrderExecuteType.LIMIT_APN_CHANGE;

    public int getCurrentApn() {
        return currentApn;
    }

    public int getCycleNo() {
        return cycleNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderExecuteType getType() {
        return type;
    }

    public void setCurrentApn(int currentApn) {
        this.currentApn = currentApn;
    }

    public void setCycleNo(int cycleNo) {
        this.cycleNo = cycleNo;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

}

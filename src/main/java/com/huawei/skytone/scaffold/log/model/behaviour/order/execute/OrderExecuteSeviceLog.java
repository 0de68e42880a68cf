/*
 * Logs the service-connection step of order execution: the enable-SIM transaction id, the existing
 * order's type, id, package id and coupon, the network connection state, and two counts of
 * available services that exclude trial coupons. The type is fixed to SERVICE_CONN and flagged as
 * key-action sub-name, and enableSimId is flagged as key-action sub-description. Unlike the two
 * status logs, it declares actionType 1. Orders run from 1 to 9 with no repeats.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.execute;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ConnectionType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;

@LogModel(actionType = 1, group = "order_exec", isOversea = true, type = "9", version = "1")
public class OrderExecuteSeviceLog extends AppLog {

    private static final long serialVersionUID = -4817975617490820089L;

    /**
     * Both counts are Integer and stay null until set, so a missing count differs from 0. By their
     * descriptions, autoServiceNum covers only the services that execute automatically and
     * totalServiceNum covers all available ones, and both leave out trial coupons.
     */
    @LogNote(value = "排除体验券的自动执行的可用服务数目", order = 9, version = "1")
    private Integer autoServiceNum;

    @LogNote(value = "现有的券ID", order = 6, version = "1")
    private String currentCouponId;

    @LogNote(value = "已有的订单号", order = 4, version = "1")
    private String currentOrderId;

    @LogNote(value = "已有的产品套餐ID", order = 5, version = "1")
    private String currentPid;

    @LogNote(value = "已有的订单类型", order = 3, translateType = TranslateType.MAPPING, version = "1")
    private OrderType currentProductType;

    /**
     * Its description matches that of enableVSimId in the status logs: the enable-virtual-card
     * transaction id.
     */
    @LogNote(value = "使能虚拟卡事务id", order = 2, isKeyActionSubDes = true, version = "1")
    private String enableSimId;

    /**
     * status holds a ConnectionType, the same type the status logs keep in connectionType, and
     * declares MAPPING translation.
     */
    @LogNote(value = "网络连接情况", order = 7, translateType = TranslateType.MAPPING, version = "1")
    private ConnectionType status;

    @LogNote(value = "排除体验券的可用服务数目", order = 8, version = "1")
    private Integer totalServiceNum;

    /**
     * The field is final, has an inline value and no setter, so each instance reports
     * SERVICE_CONN.
     */
    @LogNote(value = "订单执行类型", order = 1, isKeyActionSubName = true, translateType = TranslateType.MAPPING, version =
            "1")
    private final OrderExecuteType type = OrderExecuteType.SERVICE_CONN;

    public Integer getAutoServiceNum() {
        return autoServiceNum;
    }

    public String getCurrentCouponId() {
        return currentCouponId;
    }

    public String getCurrentOrderId() {
        return currentOrderId;
    }

    public String getCurrentPid() {
        return currentPid;
    }

    public OrderType getCurrentProductType() {
        return currentProductType;
    }

    public String getEnableSimId() {
        return enableSimId;
    }

    public ConnectionType getStatus() {
        return status;
    }

    public Integer getTotalServiceNum() {
        return totalServiceNum;
    }

    public OrderExecuteType getType() {
        return type;
    }

    public void setAutoServiceNum(Integer autoServiceNum) {
        this.autoServiceNum = autoServiceNum;
    }

    public void setCurrentCouponId(String currentCouponId) {
        this.currentCouponId = currentCouponId;
    }

    public void setCurrentOrderId(String currentOrderId) {
        this.currentOrderId = currentOrderId;
    }

    public void setCurrentPid(String currentPid) {
        this.currentPid = currentPid;
    }

    public void setCurrentProductType(OrderType currentProductType) {
        this.currentProductType = currentProductType;
    }

    public void setEnableSimId(String enableSimId) {
        this.enableSimId = enableSimId;
    }

    public void setStatus(ConnectionType status) {
        this.status = status;
    }

    public void setTotalServiceNum(Integer totalServiceNum) {
        this.totalServiceNum = totalServiceNum;
    }

}

/*
 * Represents a flow order built from an OrderStatus. Loading copies the remaining and total flux
 * and the valid time, rounds that time up to whole minutes, and marks the order as the first of a
 * single order. The no-argument constructor leaves the type at 0 and every value at zero.
 */
package com.huawei.hiskytone.logic.vsim.data.orderstatus;

import com.huawei.android.vsim.model.OrderStatus;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 流量订单信息
 */
public class FlowOrderStatus extends BaseOrderStatus {
    /**
     * 剩余流量
     */
    private long leftFlux;
    /**
     * 总流量
     */
    private long lifeFlux;
    /**
     * 有效时间(秒)
     */
    private int validTime;

    /**
     * CTOR
     */
    public FlowOrderStatus() {
    }

    /**
     * CTOR
     *
     * @param orderStatus 套餐流量订单信息
     */
    public FlowOrderStatus(final OrderStatus orderStatus) {
        // Type 1 is the value createOrderStatus checks to choose this class, and the value
        // isFluxOrder checks to report a flow order.
        super(1);
        loadFromStatus(orderStatus);
    }

    /**
     * 加载信息
     *
     * @param orderStatus 订单状态
     */
    private void loadFromStatus(final OrderStatus orderStatus) {
        leftFlux = orderStatus.getLeft();
        lifeFlux = orderStatus.getQuota();
        validTime = orderStatus.getTime();
        Logger.infoWithModule("VSimUI", "FlowOrderStatus", "FlowOrderStatus Before perform validTime:" + validTime);
        // For example a raw time of 3601 s is logged before and after rounding, becoming 3660 s.
        validTime = roundUpToMinutes(validTime);
        Logger.infoWithModule("VSimUI", "FlowOrderStatus", "FlowOrderStatus After perform validTime:" + validTime);
        setOrderLimit(orderStatus.getOrderLimit());
        // Count and index are both 1, so isSingleOrder is true for any order loaded this way.
        setOrderCount(1);
        setOrderIndex(1);
    }

    /**
     * 获取套餐剩余流量(有效时段)
     *
     * @return 剩余流量
     */
    public long getLeftFlux() {
        return leftFlux;
    }

    /**
     * 获取套餐生命周期内总流量
     *
     * @return 套餐流量
     */
    public long getLifeFlux() {
        return lifeFlux;
    }

    /**
     * 获取流量卡有效时间
     *
     * @return 有效时间(秒)
     */
    public int getValidTime() {
        return validTime;
    }

    /**
     * 获取详细属性的字符串，子类需要重载
     *
     * @return 详细属性
     */
    @Override
    protected String toStringDetails() {
        return " [lestFlux=" + leftFlux + ", lifeFlux=" + lifeFlux + ", validTime=" + validTime + "]";
    }
}

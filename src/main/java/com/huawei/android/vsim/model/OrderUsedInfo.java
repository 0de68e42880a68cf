/*
 * Aggregates the usage of one order: its OrderStatus, ExtTrafficInfo and LocalUsed parts, the
 * order type, a RebuyPolicy, the remaining rebuy count and an auto-rebuy flag. The nested Builder
 * collects these, and build copies them into a new instance by reference, so the nested objects
 * are shared with whoever supplied them, not cloned. The outer class exposes only getters.
 */
package com.huawei.android.vsim.model;

import java.io.Serializable;

/**
 * 订单使用信息.
 */
public class OrderUsedInfo implements Serializable {
    private static final long serialVersionUID = -5509298016250664955L;

    /**
     * 订单状态.
     */
    private OrderStatus orderStatus;

    /**
     * 加速流量信息.
     */
    private ExtTrafficInfo extTrafficInfo;

    /**
     * 本地计费流量.
     */
    private LocalUsed localUsed;

    /**
     * 订单类型.
     */
    private int orderType;

    /**
     * 加购策略.
     */
    private RebuyPolicy rebuyPolicy;

    /**
     * 剩余可加购订单数.
     */
    private int remainCount;

    /**
     * 加购开关.
     */
    private boolean autoRebuy;

    /**
     * The getters cover every field except rebuyPolicy, which build stores but no accessor here
     * returns.
     */
    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public ExtTrafficInfo getExtTrafficInfo() {
        return extTrafficInfo;
    }

    public LocalUsed getLocalUsed() {
        return localUsed;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public boolean isAutoRebuy() {
        return autoRebuy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * All fields start at Java defaults: null for the parts, 0 for order type and remain count,
     * and false for auto-rebuy. Any part never set stays null in the built object, so readers
     * should null-check getOrderStatus, getExtTrafficInfo and getLocalUsed.
     */
    public static class Builder {
        private OrderStatus orderStatus;

        private ExtTrafficInfo extTrafficInfo;

        private LocalUsed localUsed;

        private int orderType;

        private RebuyPolicy rebuyPolicy;

        private int remainCount;

        private boolean autoRebuy;

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setOrderStatus(OrderStatus orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setAutoRebuy(boolean autoRebuy) {
            this.autoRebuy = autoRebuy;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public void setExtTrafficInfo(ExtTrafficInfo extTrafficInfo) {
            this.extTrafficInfo = extTrafficInfo;
        }

        public void setLocalUsed(LocalUsed localUsed) {
            this.localUsed = localUsed;
        }

        public void setRebuyPolicy(RebuyPolicy rebuyPolicy) {
            this.rebuyPolicy = rebuyPolicy;
        }

        /**
         * Each call returns a new instance that holds the builder's current references, so a later
         * change to a shared part object shows in every instance built with it.
         */
        public OrderUsedInfo build() {
            OrderUsedInfo orderUsedInfo = new OrderUsedInfo();
            orderUsedInfo.orderStatus = this.orderStatus;
            orderUsedInfo.extTrafficInfo = this.extTrafficInfo;
            orderUsedInfo.rebuyPolicy = this.rebuyPolicy;
            orderUsedInfo.localUsed = this.localUsed;
            orderUsedInfo.orderType = this.orderType;
            orderUsedInfo.remainCount = this.remainCount;
            orderUsedInfo.autoRebuy = this.autoRebuy;
            return orderUsedInfo;
        }
    }
}

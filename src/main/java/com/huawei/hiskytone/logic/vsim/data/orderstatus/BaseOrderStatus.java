/*
 * Holds the fields shared by flow and time orders: a type fixed at construction, plus order count,
 * current index and limit. Subclasses fill count, index and limit through the protected setters
 * while loading an OrderStatus. toString joins these base fields with the subclass's
 * toStringDetails. roundUpToMinutes is the rounding that both subclasses apply to their values in
 * seconds.
 */
package com.huawei.hiskytone.logic.vsim.data.orderstatus;

/**
 * 订单信息抽象基类
 */
public abstract class BaseOrderStatus {

    /**
     * 订单类型
     */
    private int type;
    /**
     * 订单数量
     */
    private int orderCount;
    /**
     * 当前第几单
     */
    private int orderIndex;

    /**
     * 订单限制
     */
    private int orderLimit;

    /**
     * CTOR
     */
    public BaseOrderStatus() {

    }

    /**
     * CTOR
     */
    protected BaseOrderStatus(final int type) {
        this.type = type;
    }

    /**
     * 获取订单类型
     *
     * @return 订单类型
     */
    public int getType() {
        return type;
    }

    /**
     * 获取订单数量
     *
     * @return 合法的订单数量
     */
    public int getOrderCount() {
        return orderCount;
    }

    /**
     * 获取当前第几单
     *
     * @return 合法的订单索引
     */
    public int getOrderIndex() {
        return orderIndex;
    }

    /**
     * 设置订单数量
     *
     * @param count 合法的订单数量
     */
    protected void setOrderCount(final int count) {
        orderCount = count;
    }

    /**
     * 设置订单限制
     */
    protected void setOrderLimit(final int limit) {
        orderLimit = limit;
    }

    /**
     * Read by OrderStatusMgr.getCurrentOrderLimit, which reaches this protected getter from the
     * same package.
     */
    protected int getOrderLimit() {
        return orderLimit;
    }

    /**
     * 设置当前第几单
     *
     * @param index 合法的订单索引
     */
    protected void setOrderIndex(final int index) {
        orderIndex = index;
    }

    /**
     * 是否单项订单
     *
     * @return true 单项订单
     */
    public boolean isSingleOrder() {
        // A count of 0 also counts as single, as when a time order has no step length.
        return orderCount <= 1;
    }

    @Override
    public String toString() {
        // orderLimit is not included in the output.
        return " [type=" + type + ", orderCount=" + orderCount + ", orderIndex=" + orderIndex + "]" +
            toStringDetails();
    }

    /**
     * 获取详细属性的字符串，子类需要重载
     *
     * @return 详细属性
     */
    protected abstract String toStringDetails();

    /**
     * 将不足1分钟的剩余时间上升到整数分钟
     */
    protected int roundUpToMinutes(int leftTime) {
        // Seconds are rounded up: 61 becomes 61 + (60 - 1) = 120, 120 stays 120, and zero or
        // negative values pass through unchanged.
        if (leftTime > 0 && (leftTime % 60) != 0) {
            leftTime += 60 - (leftTime % 60);
        }
        return leftTime;
    }
}

/*
 * Represents a time order built from an OrderStatus, whose total time is split into steps of
 * liftTime seconds. Loading derives the step count, the current step index and the time within the
 * current step from the total, used and step times. It rounds that time up to whole minutes and
 * stores the count and index through the base setters. The no-argument constructor leaves the type
 * at 0 and every value at zero.
 */
package com.huawei.hiskytone.logic.vsim.data.orderstatus;

import com.huawei.android.vsim.model.OrderStatus;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 时长订单信息
 */
public class TimeOrderStatus extends BaseOrderStatus {
    /**
     * 剩余时段
     */
    private int leftTime;
    /**
     * 剩余时段(原始值)
     */
    private long leftTimeRaw;
    /**
     * 已用时间
     */
    private int usedTime;
    /**
     * 阶梯时段
     */
    private int liftTime;
    /**
     * 门限值
     */
    private long threshold;
    /**
     * 总时间
     */
    private long totalTime;
    /**
     * 套餐余额是否不足
     */
    private boolean balanceLimit;

    /**
     * CTOR
     *
     * @param orderStatus 订单状态
     */
    public TimeOrderStatus(final OrderStatus orderStatus) {
        super(2);
        loadFromStatus(orderStatus);
    }

    /**
     * CTOR
     */
    public TimeOrderStatus() {

    }

    /**
     * 获取套餐用量临界值
     *
     * @return 临界值
     */
    public long getThreshold() {
        return threshold;
    }

    /**
     * 获取已用时间
     *
     * @return 已用时间
     */
    public int getUsedTime() {
        return usedTime;
    }

    /**
     * 获取剩余阶梯时段
     *
     * @return 剩余时段
     */
    public int getLeftTime() {
        return leftTime;
    }

    /**
     * 阶梯时段
     *
     * @return 阶梯时段
     */
    public int getLiftTime() {
        return liftTime;
    }

    public long getLeftTimeRaw() {
        return leftTimeRaw;
    }

    @Override
    protected String toStringDetails() {
        return " [mLeftTime=" + leftTime +
            ", mLiftTime=" + liftTime +
            ", mThreshold=" + threshold + ", mIsBalanceLimit=" + balanceLimit + "]";
    }

    /**
     * 加载信息
     *
     * @param orderStatus 订单状态
     */
    private void loadFromStatus(final OrderStatus orderStatus) {

        // A left value of 0 or less marks the balance as insufficient. The same left value also
        // fills totalTime and leftTimeRaw, and the quota fills threshold.
        balanceLimit = orderStatus.getLeft() <= 0;
        threshold = orderStatus.getQuota();
        liftTime = orderStatus.getLiftTime();
        totalTime = orderStatus.getLeft();
        leftTimeRaw = totalTime;
        usedTime = orderStatus.getTime();

        // 计算剩余时长
        /*总时间*/
        int leftTimeSpac = orderStatus.getTotalTime();
        /*阶梯数量*/
        int orderCount = 0;
        /*阶梯索引*/
        int orderIndex = 1;
        // With liftTime 0 or below no division happens: count stays 0, index 1 and leftTime 0, so
        // isSingleOrder is true.
        if (liftTime > 0) {
            // Example: total 3600, step 600 and used 1300 give count 6, index (3600 - 1300) / 600
            // + 1 = 4, and leftTime 1300 % 600 = 100, which is later rounded up to 120.
            orderCount = leftTimeSpac / liftTime;
            orderIndex = (leftTimeSpac - usedTime) / liftTime + 1;

            leftTime = usedTime % liftTime;
            // An exact multiple of the step, e.g. used 1200, gives a full step of 600 rather than
            // 0; used 0 stays 0.
            if (leftTime == 0) {
                leftTime = usedTime > 0 ? liftTime : 0;
            }
        } else {
            leftTime = 0;
        }

        Logger.infoWithModule("VSimUI", "TimeOrderStatus", "TimeOrderStatus Before perform LeftTime:" + leftTime);
        leftTime = roundUpToMinutes(leftTime);

        setOrderLimit(orderStatus.getOrderLimit());
        Logger.infoWithModule("VSimUI", "TimeOrderStatus", "TimeOrderStatus After perform LeftTime:" + leftTime);
        setOrderCount(orderCount);
        setOrderIndex(orderIndex);
    }
}

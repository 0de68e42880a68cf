/*
 * Holds a serializable snapshot of an order's state: type, balance, left, life, threshold, and a
 * cycle with its begin, end and used values. Instances are made either through the
 * Lombok-generated setters or through builder(). The nested builder collects the same nine fields,
 * and build() copies them into a fresh OrderStatus. The nested OrderStatusType interface names the
 * two type codes, 1 and 2.
 */
package com.huawei.hiskytone.model.vsim;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("PMD.BooleanGetMethodName")
@Getter
@Setter
public class OrderStatus implements Serializable {
    private static final long serialVersionUID = 457460659849667866L;

    /**
     * 类型
     */
    private int type;

    private long balance;

    private int left;
    /**
     * 生命周期
     */
    private int life;
    /**
     * 阈值
     */
    private long threshold;
    /**
     * 周期
     */
    private int cycle;
    /**
     * 周期开始时间
     */
    private long cycleBegin;
    /**
     * 周期结束时间
     */
    private long cycleEnd;

    private int cycleUsed;

    /**
     * Each call returns a new, empty builder, so builders are never shared between callers. Any
     * field left unset stays at its Java default of 0, which means build() on an untouched builder
     * yields an all-zero status.
     */
    public static OrderStatusBuilder builder() {
        return new OrderStatusBuilder();
    }

    @Getter
    @Setter
    public static class OrderStatusBuilder {
        private int type;

        private long balance;

        private int left;

        private int life;

        private long threshold;

        private int cycle;

        private long cycleBegin;

        private long cycleEnd;

        private int cycleUsed;

        /**
         * Copies every builder field into a new object, so later changes to the builder do not
         * affect instances already built.
         */
        public OrderStatus build() {
            OrderStatus orderStatus = new OrderStatus();
            orderStatus.type = type;
            orderStatus.balance = balance;
            orderStatus.left = left;
            orderStatus.life = life;
            orderStatus.threshold = threshold;
            orderStatus.cycle = cycle;
            orderStatus.cycleBegin = cycleBegin;
            orderStatus.cycleEnd = cycleEnd;
            orderStatus.cycleUsed = cycleUsed;
            return orderStatus;
        }
    }

    /**
     * type
     */
    public interface OrderStatusType {
        /**
         * type 1
         */
        int typeOne = 1;

        /**
         * type 2
         */
        int typeTwo = 2;
    }

    @Override
    public String toString() {
        return "OrderStatus{" + "type=" + type + ", balance=" + balance + ", left=" + left + ", life=" + life + ", threshold=" + threshold
            + ", cycle=" + cycle + ", cycleBegin=" + cycleBegin + ", cycleEnd=" + cycleEnd + "}";
    }
}

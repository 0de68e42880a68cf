/*
 * Holds dynamic order state: type, balance, validity life, threshold, remaining quota, usage cycle
 * and flags. The outer class has only getters; values enter through the nested Builder, whose
 * build copies all seven fields into a new instance. The class is Serializable, and its nested
 * Type interface declares no members.
 */
package com.huawei.android.vsim.model;

import java.io.Serializable;

/**
 * 动态订单状态.
 */
public class OrderStatus implements Serializable {
    private static final long serialVersionUID = 457460659849667866L;

    /**
     * 订单类型定义.
     */
    public interface Type {
    }

    /**
     * 订单类型.
     */
    private int type;

    /**
     * 余额.
     */
    private long balance;

    /**
     * 有效期.
     */
    private int life;

    /**
     * 阈值.
     */
    private long threshold;

    /**
     * 剩余额度.
     */
    private int left;

    /**
     * 使用周期.
     */
    private int cycle;

    /**
     * 标志位.
     */
    private int flags;

    public int getType() {
        return type;
    }

    public long getBalance() {
        return balance;
    }

    public int getLeft() {
        return this.left;
    }

    public int getLife() {
        return life;
    }

    public long getThreshold() {
        return threshold;
    }

    public int getCycle() {
        return cycle;
    }

    public int getFlags() {
        return this.flags;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * flags is left out of this string, so two states that differ only in flags print the same.
     */
    @Override
    public String toString() {
        return "OrderStatus{" +
            "type=" + type +
            ", balance=" + balance +
            ", left=" + left +
            ", life=" + life +
            ", threshold=" + threshold +
            ", cycle=" + cycle +
            '}';
    }

    public static class Builder {
        private int type;

        /**
         * balance and threshold are long while left, life and cycle are int, so a long quota must
         * be narrowed before it is passed to setLeft.
         */
        private long balance;

        private int left;

        private int life;

        private long threshold;

        private int cycle;

        private int flags;

        /**
         * Some parameter names differ from their targets: setFlags takes status, setLeft takes
         * totalQuota, setBalance takes price and setCycle takes resetDays. Each setter still
         * stores its value in the field its method name gives.
         */
        public void setFlags(int status) {
            this.flags = status;
        }

        public void setLeft(int totalQuota) {
            this.left = totalQuota;
        }

        public void setBalance(long price) {
            this.balance = price;
        }

        public void setCycle(int resetDays) {
            this.cycle = resetDays;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setThreshold(long threshold) {
            this.threshold = threshold;
        }

        public void setLife(int life) {
            this.life = life;
        }

        public OrderStatus build() {
            OrderStatus orderStatus = new OrderStatus();
            orderStatus.type = this.type;
            orderStatus.balance = this.balance;
            orderStatus.left = this.left;
            orderStatus.life = this.life;
            orderStatus.threshold = this.threshold;
            orderStatus.cycle = this.cycle;
            orderStatus.flags = this.flags;
            return orderStatus;
        }
    }
}

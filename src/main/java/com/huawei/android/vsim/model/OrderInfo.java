/*
 * Describes one package order: title, pay type code, status, payment channel, the Product, an
 * auto-renew flag and the order id. The nested Builder's build copies each builder field into a
 * new OrderInfo. The outer class has setters only for product, status and pay type, so title,
 * channel, autoRenew and orderId can be set only through the Builder.
 */
package com.huawei.android.vsim.model;

import com.huawei.android.vsim.interfaces.message.Product;

/**
 * 套餐订单信息.
 */
public class OrderInfo {
    // 套餐名
    private String title;

    // 支付码
    private int payType;

    // 套餐状态
    private int status;

    // 支付渠道
    private String channel;

    // 套餐
    private Product product;

    // 自动续订
    private boolean autoRenew;

    // 订单orderId
    private String orderId;

    /**
     * These outer setters can change product, status and pay type after build, so a built
     * OrderInfo is not fixed.
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getChannel() {
        return channel;
    }

    public int getPayType() {
        return payType;
    }

    public Product getProduct() {
        return product;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public String getOrderId() {
        return orderId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Fields start at Java defaults: null for the strings and product, 0 for the codes and false
     * for auto-renew, and any value left unset passes through build unchanged.
     */
    public static class Builder {
        private String title;

        private int payType;

        private String channel;

        private int status;

        private Product product;

        private boolean autoRenew;

        private String orderId;

        public void setProduct(Product product) {
            this.product = product;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setAutoRenew(boolean autoRenew) {
            this.autoRenew = autoRenew;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Each call creates a new OrderInfo, so one builder can yield several orders; the Product
         * reference is shared, not copied.
         */
        public OrderInfo build() {
            OrderInfo info = new OrderInfo();
            info.title = this.title;
            info.status = this.status;
            info.channel = this.channel;
            info.payType = this.payType;
            info.product = this.product;
            info.autoRenew = this.autoRenew;
            info.orderId = this.orderId;

            return info;
        }
    }
}

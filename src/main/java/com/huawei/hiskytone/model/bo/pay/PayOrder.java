/*
 * Carries the data needed to place one order: ID, amount, product ID and name, description, count,
 * the Product2 response, extra text, an enabled flag and the cash coupons. An order can be filled
 * through its own setters or assembled with newBuilder. The builder collects the same ten fields,
 * and build copies them into a fresh PayOrder through package-private static helpers. Builder and
 * order keep separate fields, so changing the builder after build leaves earlier orders unchanged.
 * The Product2 and coupon list are passed by reference and shared, not duplicated.
 */
package com.huawei.hiskytone.model.bo.pay;

import com.huawei.hiskytone.model.http.skytone.response.CashCouponInfo;
import com.huawei.hiskytone.model.http.skytone.response.Product2;

import java.util.List;

/**
 * 包含了下单需要用到的信息
 *
 */
public class PayOrder {

    /**
     * Each call returns a new builder whose fields start at their defaults: null references, zero
     * counts and amounts, and enabled false.
     */
    public static PayOrderBuilder newBuilder() {
        return new PayOrderBuilder();
    }

    public static class PayOrderBuilder {

        private String orderId;

        private int amount;

        private String productId;

        private String productName;

        private String description;

        private int count;

        /**
         * Stored by reference; build hands the same Product2 object to the order.
         */
        private Product2 response;

        private String extra;

        /**
         * Defaults to false, so a built order is not enabled, and PayInfo.isOrderEnabled returns
         * false, unless setEnabled(true) is called.
         */
        private boolean enabled;

        /**
         * Stays null until setCashCoupons is called, and build passes null through unchanged.
         */
        private List<CashCouponInfo> cashCoupons;

        /**
         * Build can be called more than once; each call creates an independent order holding the
         * builder's current values. No field is validated, so unset fields arrive at their
         * defaults.
         */
        public PayOrder build() {
            PayOrder orderInfo = new PayOrder();
            PayOrder.copyOrderId(orderInfo, orderId);
            PayOrder.copyAmount(orderInfo, amount);
            PayOrder.copyProductId(orderInfo, productId);
            PayOrder.copyProductName(orderInfo, productName);
            PayOrder.copyDescription(orderInfo, description);
            PayOrder.copyCount(orderInfo, count);
            PayOrder.copyResponse(orderInfo, response);
            PayOrder.copyEnabled(orderInfo, enabled);
            PayOrder.copyExtra(orderInfo, extra);
            // Only the list reference is assigned, so the builder and every order built from it
            // share one list object, and edits to it show in all of them.
            PayOrder.copyCashCoupons(orderInfo, cashCoupons);
            return orderInfo;
        }

        public List<CashCouponInfo> getCashCoupons() {
            return cashCoupons;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getCount() {
            return count;
        }

        public String getProductId() {
            return productId;
        }

        public int getAmount() {
            return amount;
        }

        public Product2 getResponse() {
            return response;
        }

        public String getExtra() {
            return extra;
        }

        public String getDescription() {
            return description;
        }

        public String getProductName() {
            return productName;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setCashCoupons(List<CashCouponInfo> cashCoupons) {
            this.cashCoupons = cashCoupons;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setResponse(Product2 response) {
            this.response = response;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    private String orderId;

    private int amount;

    private String productId;

    private String productName;

    private String description;

    private int count;

    private Product2 response;

    private String extra;

    /**
     * Read by PayInfo.isOrderEnabled.
     */
    private boolean enabled;

    private List<CashCouponInfo> cashCoupons;

    public List<CashCouponInfo> getCashCoupons() {
        return cashCoupons;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getCount() {
        return count;
    }

    public String getProductId() {
        return productId;
    }

    public int getAmount() {
        return amount;
    }

    public Product2 getResponse() {
        return response;
    }

    public String getExtra() {
        return extra;
    }

    public String getDescription() {
        return description;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The order's own setters let a built order be changed after build, independently of its
     * builder.
     */
    public void setCashCoupons(List<CashCouponInfo> cashCoupons) {
        this.cashCoupons = cashCoupons;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setResponse(Product2 response) {
        this.response = response;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The copy helpers are static and package-private so the builder can write the new order's
     * private fields directly. The parameter here is a raw List, so its element type is not
     * checked when assigned.
     */
    static void copyCashCoupons(PayOrder orderInfo, List cashCoupons) {
        orderInfo.cashCoupons = cashCoupons;
    }

    static void copyEnabled(PayOrder orderInfo, boolean enabled) {
        orderInfo.enabled = enabled;
    }

    static void copyOrderId(PayOrder orderInfo, String orderId) {
        orderInfo.orderId = orderId;
    }

    static void copyCount(PayOrder orderInfo, int count) {
        orderInfo.count = count;
    }

    static void copyProductId(PayOrder orderInfo, String productId) {
        orderInfo.productId = productId;
    }

    static void copyAmount(PayOrder orderInfo, int amount) {
        orderInfo.amount = amount;
    }

    static void copyResponse(PayOrder orderInfo, Product2 response) {
        orderInfo.response = response;
    }

    static void copyExtra(PayOrder orderInfo, String extra) {
        orderInfo.extra = extra;
    }

    static void copyDescription(PayOrder orderInfo, String description) {
        orderInfo.description = description;
    }

    static void copyProductName(PayOrder orderInfo, String productName) {
        orderInfo.productName = productName;
    }
}

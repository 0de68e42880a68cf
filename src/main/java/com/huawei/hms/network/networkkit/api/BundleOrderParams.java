/*
 * Holds the parameters of an order: card type, count, order id and present id. Each field carries
 * a @BundleKeyName annotation whose value matches the field name. Every setter returns the same
 * instance, so several values can be set in one chained expression.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class BundleOrderParams {
    @BundleKeyName(value = "cardType")
    private int cardType;

    /**
     * The two int fields default to 0 when never set, while the two String fields default to null.
     */
    @BundleKeyName(value = "count")
    private int count;

    @BundleKeyName(value = "orderId")
    private String orderId;

    @BundleKeyName(value = "presentId")
    private String presentId;

    /**
     * getCardType
     *
     * @return int
     */
    public int getCardType() {
        return cardType;
    }

    /**
     * getCount
     *
     * @return int
     */
    public int getCount() {
        return count;
    }

    /**
     * getOrderId
     *
     * @return String
     */
    public String getOrderId() {
        return orderId;
    }

    public String getPresentId() {
        return presentId;
    }

    /**
     * setCardType
     *
     * @param cardType
     * @return BundleOrderParams
     */
    public BundleOrderParams setCardType(int cardType) {
        this.cardType = cardType;
        // Returning this allows chaining, for example new
        // BundleOrderParams().setCardType(1).setCount(2).
        return this;
    }

    /**
     * setCount
     *
     * @param count
     * @return BundleOrderParams
     */
    public BundleOrderParams setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * setOrderId
     *
     * @param orderId
     * @return BundleOrderParams
     */
    public BundleOrderParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BundleOrderParams setPresentId(String presentId) {
        this.presentId = presentId;
        return this;
    }
}

/*
 * Order query parameters bound to Bundle keys by their BundleKeyName annotations. Each setter
 * returns this, so a query can be built in one chained expression.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 查询订单购买参数
 */
public class OrderQueryParams {
    @BundleKeyName("orderId")
    private String orderId;
    @BundleKeyName("shId")
    private String shId;
    /**
     * Primitive fields default to 0 and false when never set, so an unset type cannot be told
     * apart from an explicit 0.
     */
    @BundleKeyName("type")
    private int type;
    /**
     * The bundle key is snake_case while the field is camelCase; renaming the key stops existing
     * bundles from being read into this field.
     */
    @BundleKeyName("need_query_accelerate")
    private boolean needQueryAccelerate;
    @BundleKeyName("from")
    private String from;

    public String getFrom() {
        return from;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getShId() {
        return shId;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedQueryAccelerate() {
        return needQueryAccelerate;
    }

    public OrderQueryParams setFrom(String from) {
        this.from = from;
        return this;
    }

    public OrderQueryParams setNeedQueryAccelerate(boolean needQueryAccelerate) {
        this.needQueryAccelerate = needQueryAccelerate;
        return this;
    }

    public OrderQueryParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderQueryParams setShId(String shId) {
        this.shId = shId;
        return this;
    }

    public OrderQueryParams setType(int type) {
        this.type = type;
        return this;
    }
}

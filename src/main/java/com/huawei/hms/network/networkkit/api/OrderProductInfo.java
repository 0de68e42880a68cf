package com.huawei.hms.network.networkkit.api;

/**
 * 下单上报的产品信息
 */
public class OrderProductInfo {
    private final String productId;

    private final int count;

    private final int payType;

    public OrderProductInfo(String productId, int count, int payType) {
        this.productId = productId;
        this.count = count;
        this.payType = payType;
    }

    public String getProductId() {
        return productId;
    }

    public int getCount() {
        return count;
    }

    public int getPayType() {
        return payType;
    }
}

/*
 * Maps integer type ids to product categories.
 */
package com.huawei.skytone.support.data.model;

/**
 * 商品类别
 *
 */
public enum ProductType {
    /**
     * 未知类型
     */
    TYPE_UNKNOWN(0x00),
    /**
     * 普通商品
     */
    TYPE_PRODUCT(0x01),
    /**
     * 加速包
     */
    TYPE_ACCELERATE(0x02),
    /**
     * 认证包
     */
    TYPE_VERIFY(0x03),
    ;
    private final int mTypeId;

    ProductType(int typeId) {
        mTypeId = typeId;
    }

    public int getTypeId() {
        return mTypeId;
    }

    /**
     * Scans all constants in order, so an id matching none, such as 5, returns TYPE_UNKNOWN
     * instead of null.
     */
    public static ProductType getProductType(int id) {
        for (ProductType type : ProductType.values()) {
            if (type.getTypeId() == id) {
                return type;
            }
        }
        return TYPE_UNKNOWN;
    }
}

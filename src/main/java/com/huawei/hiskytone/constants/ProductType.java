package com.huawei.hiskytone.constants;

/**
 * ProductType 产品类型
 */
public enum ProductType {
    /**
     * 未知产品
     */
    TYPE_UNKNOWN(0),
    /**
     * 套餐
     */
    TYPE_PRODUCT(1),
    /**
     * 网速包
     */
    TYPE_ACCELERATE(2),
    /**
     * 认证包
     */
    TYPE_VERIFY(3),
    /**
     * 美元卡
     */
    TYPE_GIFTCARD(4),

    /**
     * The id 5 is skipped; getProductType(5) returns TYPE_UNKNOWN.
     */
    TYPE_PAY_AFTER_USE(6);

    /**
     * get the target type object:ProductType
     *
     * @param typeId need Find type Id
     * @return ProductType
     */
    public static ProductType getProductType(int typeId) {
        // This is a linear scan over values. An unknown or unused id such as 5 falls back to
        // TYPE_UNKNOWN, never null.
        ProductType[] values = ProductType.values();
        for (int i = 0; i < values.length; i++) {
            ProductType productType = values[i];
            if (productType.getTypeId() == typeId) {
                return productType;
            }
        }
        return TYPE_UNKNOWN;
    }

    private final int mTypeId;

    ProductType(int typeId) {
        mTypeId = typeId;
    }

    public int getTypeId() {
        return mTypeId;
    }
}

package com.huawei.hiskytone.contants;

public enum ProductType {
    TYPE_UNKNOWN(0),
    TYPE_PRODUCT(1),
    TYPE_ACCELERATE(2),
    TYPE_VERIFY(3),
    TYPE_GIFTCARD(4);

    private int mTypeId;

    public int getTypeId() {
        return this.mTypeId;
    }

    ProductType(int i) {
        this.mTypeId = i;
    }

    /**
     * Linear scan over the values. Any id that does not match, including negatives, gives
     * TYPE_UNKNOWN and never null.
     */
    public static ProductType getProductType(int i) {
        for (ProductType productType : values()) {
            if (productType.getTypeId() == i) {
                return productType;
            }
        }
        return TYPE_UNKNOWN;
    }
}

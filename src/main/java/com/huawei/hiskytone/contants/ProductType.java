/*
 * Product kinds with numeric ids 0 to 4, where 0 is the unknown kind.
 */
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

    ProductType(int typeId) {
        this.mTypeId = typeId;
    }

    /**
     * Scans the values in order; any id without a match, such as 9, maps to TYPE_UNKNOWN instead
     * of null.
     */
    public static ProductType getProductType(int typeId) {
        for (ProductType productType : values()) {
            if (productType.getTypeId() == typeId) {
                return productType;
            }
        }
        return TYPE_UNKNOWN;
    }
}

/*
 * Final type listing package kinds (unknown, time-based and data-volume-based) as shared int-code
 * and English-label constants. Its package-private constructor keeps other packages from adding
 * codes, and no lookup method is provided.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 套餐类型
 */
public final class ProductType extends NameValueSimplePair {
    private static final long serialVersionUID = -3251555532170799152L;

    /**
     * 未知类型
     */
    public static final ProductType UNKNOWN = new ProductType(0, "Unknown");//pragma:enum

    /**
     * 时长类型
     */
    public static final ProductType TIME_PACKAGE = new ProductType(1, "Time Package");//pragma:enum

    /**
     *流量类型
     */
    public static final ProductType FLUX_PACKAGE = new ProductType(2, "Flux Package");//pragma:enum

    ProductType(int value, String name) {
        super(value, name);
    }
}

/*
 * Passes the fixed code 1001L and the given string to TimedException.
 */
package com.huawei.hms.network.networkkit.api;

public class ProductListRequest extends TimedException {
    public ProductListRequest(String productListRequest) {
        super(1001L, productListRequest);
    }
}

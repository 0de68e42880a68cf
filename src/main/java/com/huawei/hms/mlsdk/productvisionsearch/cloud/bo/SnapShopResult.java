/*
 * One detected item in a response: its BoxResult region, a class type string and the ProductResult
 * list matched to it, the middle level under SnapShopResponse.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.List;

/**
 * SnapShopResult information
 */
public class SnapShopResult {
    @KeepOriginal
    private BoxResult boxResult;

    @KeepOriginal
    private String classType;

    @KeepOriginal
    private List<ProductResult> productResults;

    public BoxResult getBoxResult() {
        return boxResult;
    }

    public String getClassType() {
        return classType;
    }

    public List<ProductResult> getProductResults() {
        return productResults;
    }
}

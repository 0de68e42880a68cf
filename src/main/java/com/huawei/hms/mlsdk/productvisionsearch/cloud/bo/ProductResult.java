/*
 * Read-only record of one matched product: its identifier, URL, free-form custom content and a
 * list of ImageResult images. Only getters exist, and getImages returns the stored list itself.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.List;

/**
 * Commodity details
 */
public class ProductResult {
    @KeepOriginal
    private String customContent;

    @KeepOriginal
    private List<ImageResult> images;

    @KeepOriginal
    private String productId;

    @KeepOriginal
    private String productUrl;

    public String getCustomContent() {
        return customContent;
    }

    public List<ImageResult> getImages() {
        return images;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductUrl() {
        return productUrl;
    }
}

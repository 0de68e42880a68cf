package com.huawei.hms.mlsdk.productvisionsearch;

import android.graphics.Rect;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.List;

/**
 * Commodity detection result.
 */
public class MLProductVisionSearch {
    /**
     * classification of item
     */
    private String type;

    /**
     * The boundary box of the image.
     */
    private Rect border;

    /**
     * Stays null until it is set through the constructor or the setter; callers should allow for a
     * null list.
     */
    private List<MLVisionSearchProduct> productList;

    /**
     * A no-argument constructor for building the object first and then filling it through the
     * setters; every field stays null until set.
     */
    @KeepOriginal
    public MLProductVisionSearch() {
    }

    /**
     * A "getBorder" function
     *
     * @return the bounding box.
     */
    @KeepOriginal
    public Rect getBorder() {
        return border;
    }

    /**
     * A "getProductList" function
     * @return Commodity result list
     */
    @KeepOriginal
    public List<MLVisionSearchProduct> getProductList() {
        return productList;
    }

    /**
     * Obtain the classification of commodities.
     * @return Commodity category result.
     */
    @KeepOriginal
    public String getType() {
        return type;
    }

    @KeepOriginal
    public void setBorder(Rect border) {
        this.border = border;
    }

    @KeepOriginal
    public void setProductList(List<MLVisionSearchProduct> productList) {
        this.productList = productList;
    }

    @KeepOriginal
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the list and Rect references as given, without copying them.
     */
    @KeepOriginal
    public MLProductVisionSearch(String type, Rect border, List<MLVisionSearchProduct> productList) {
        this.type = type;
        this.border = border;
        this.productList = productList;

    }
}

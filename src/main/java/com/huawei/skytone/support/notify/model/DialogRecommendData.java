/*
 * Serializable record of a recommended-product dialog: titles, body text, left and right button
 * labels, a dialog type code, and the product kept as the string from RecommendProduct.store.
 * storeRecommendProduct and restoreRecommendProduct convert between that string and a
 * RecommendProduct, and the other members are plain accessors. The fields are package-private, so
 * classes in the same package can read or write them without the setters.
 */
package com.huawei.skytone.support.notify.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.support.data.model.RecommendProduct;

import java.io.Serializable;

/**
 * 推荐流量包数据 model
 *
 */
@Keep
public class DialogRecommendData implements Serializable {
    private static final long serialVersionUID = -2070781338727072758L;

    private static final String TAG = "DialogRecommendData";

    @SerializedName("recommendProduct")
    String recommendProduct;
    @SerializedName("dialogType")
    int dialogType;
    @SerializedName("recommendTitle")
    String recommendTitle;
    @SerializedName("recommendCenTitle")
    String recommendCenTitle;
    @SerializedName("recommendContent")
    String recommendContent;
    @SerializedName("leftButtonStr")
    String leftButtonStr;
    @SerializedName("rightButtonStr")
    String rightButtonStr;

    public int getDialogType() {
        return this.dialogType;
    }

    public String getLeftButtonStr() {
        return this.leftButtonStr;
    }

    public String getRecommendCenTitle() {
        return this.recommendCenTitle;
    }

    public String getRecommendContent() {
        return this.recommendContent;
    }

    public String getRecommendProduct() {
        return this.recommendProduct;
    }

    public String getRecommendTitle() {
        return this.recommendTitle;
    }

    public String getRightButtonStr() {
        return this.rightButtonStr;
    }

    public RecommendProduct restoreRecommendProduct() {
        // Only null skips parsing. Each call creates a new RecommendProduct, so changes to the
        // returned object do not reach the stored string until storeRecommendProduct is called
        // again.
        if (this.recommendProduct == null) {
            return null;
        }
        RecommendProduct product = new RecommendProduct();
        product.restore(this.recommendProduct);
        return product;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setLeftButtonStr(String leftButtonStr) {
        this.leftButtonStr = leftButtonStr;
    }

    public void setRecommendCenTitle(String recommendCenTitle) {
        this.recommendCenTitle = recommendCenTitle;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public void setRecommendProduct(String recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public void setRightButtonStr(String rightButtonStr) {
        this.rightButtonStr = rightButtonStr;
    }

    public void storeRecommendProduct(RecommendProduct product) {
        if (product == null) {
            // Null clears the stored product, so restoreRecommendProduct returns null afterwards.
            this.recommendProduct = null;
        } else {
            this.recommendProduct = product.store();
        }
    }
}

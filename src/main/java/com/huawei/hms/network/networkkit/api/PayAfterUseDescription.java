/*
 * Holds the pay-after-use prompt config as Gson-mapped fields: a title, a subtitle, a usage
 * description and an array of product items, each with an icon, three text lines and a background
 * image. SerializedName fixes the JSON keys, so renaming a Java field keeps the wire format, but
 * changing an annotation breaks parsing of existing data. Both the outer class and ProductItem
 * implement Serializable, so the whole object, array included, can go through Java serialization.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 先使用后付费的提示配置
 *
 */
public class PayAfterUseDescription implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("subTitle")
    private String subTitle;
    /**
     * Read from the JSON key payAfterUseProductItem. When the key is absent, Gson leaves the array
     * null, so callers of getProductItems should expect null.
     */
    @SerializedName("payAfterUseProductItem")
    private ProductItem[] productItems;
    @SerializedName("useDescription")
    private String useDescription;
    public static class ProductItem implements Serializable {
        @SerializedName("icon")
        private String icon;
        /**
         * These keys use underscores (text_a, text_b, text_c) while the Java fields are camel
         * case.
         */
        @SerializedName("text_a")
        private String textA;
        @SerializedName("text_b")
        private String textB;
        @SerializedName("text_c")
        private String textC;
        @SerializedName("backgroundImage")
        private String backgroundImage;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getIcon() {
            return icon;
        }

        public String getTextA() {
            return textA;
        }

        public String getTextB() {
            return textB;
        }

        public String getTextC() {
            return textC;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTextA(String textA) {
            this.textA = textA;
        }

        public void setTextB(String textB) {
            this.textB = textB;
        }

        public void setTextC(String textC) {
            this.textC = textC;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUseDescription() {
        return useDescription;
    }

    public ProductItem[] getProductItems() {
        return productItems;
    }

    public void setProductItems(ProductItem[] productItems) {
        this.productItems = productItems;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseDescription(String useDescription) {
        this.useDescription = useDescription;
    }
}

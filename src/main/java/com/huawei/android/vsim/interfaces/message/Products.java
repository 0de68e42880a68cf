/*
 * Groups products for one mcc and language into three buckets. addProduct routes each product
 * through getType, which puts default products in the first list and splits the rest by
 * Product.getType() into the second and third. The bucket lists exist from construction. The
 * separate products list stays null until setProducts is first called, and only that method fills
 * it. getProductsList returns the third bucket.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐信息
 */
public class Products {
    public interface Type {
    }

    private String mcc;

    private int tagId;

    private long updateTime;

    private String lang;

    private List<Product> products;

    private List<Product> type1Products = new ArrayList<Product>();
    private List<Product> type2Products = new ArrayList<Product>();
    private List<Product> type3Products = new ArrayList<Product>();


    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getMcc() {
        return mcc;
    }

    public String getLang() {
        return lang;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Product> getType1Products() {
        return type1Products;
    }

    public List<Product> getType2Products() {
        return type2Products;
    }

    public List<Product> getType3Products() {
        return type3Products;
    }

    public void setProducts(List<Product> products) {
        if (this.products == null) {
            this.products = new ArrayList<>();
        }

        // Clearing and then adding replaces any earlier contents and keeps a copy of the elements,
        // not the caller's list; a null argument makes addAll throw NullPointerException.
        this.products.clear();
        this.products.addAll(products);
    }

    /**
     * Products that map to -1, including null, are logged and dropped; adding here never touches
     * the products list.
     */
    public void addProduct(Product product) {
        int type = getType(product);
        switch (type) {
            case 1:
                type1Products.add(product);
                break;
            case 2:
                type2Products.add(product);
                break;
            case 3:
                type3Products.add(product);
                break;
            default:
                Logger.w("Products", "addProduct bad type:" + type);
                break;
        }
    }

    // 1: 默认套餐；2、3: 按产品类型区分；-1: 无效
    private int getType(Product product) {
        if (product == null) {
            Logger.i("Products", "getType product is null.");
            return -1;
        }
        // The default check comes first, so a default product whose type is 2 lands in the first
        // bucket, not the third.
        if (product.isDefault()) {
            return 1;
        }

        int productType = product.getType();
        // Example: a non-default product with getType() 1 maps to 2 and goes to type2Products,
        // while getType() 5 maps to -1.
        if (productType == 1) {
            return 2;
        } else if (productType == 2) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Returns the same list object as getType3Products, so changes made through either are shared.
     */
    public List<Product> getProductsList() {
        return getType3Products();
    }

    @Override
    public String toString() {
        // The product lists are left out of this string.
        return "Products{"
                + "mcc='" + mcc + '\''
                + ", tagId=" + tagId
                + ", lang='" + lang + '\''
                + ", updateTime=" + updateTime + '}';
    }
}

/*
 * Groups products for one mcc, tag and language into buckets by kind, together with an optional
 * flat list of all products and an update timestamp. addProduct classifies each product with
 * getProductType and appends it to the matching bucket. Products that classify as invalid are
 * logged and dropped. replaceAllProducts changes only the flat list, which is kept apart from the
 * buckets. The bucket setters replace the list references outright.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Products
 *
 *
 */
public class ProductList {
    // 无效的产品类型
    private static final int INVALID_TYPE = -1;

    private static final String productsTag = "Products";

    // mcc
    private String mcc;

    // 标签ID
    private int tagId;

    // 语言
    private String lang;

    // 该产品最近更新时间
    private long updateTime;

    // 类型1产品列表
    private List<Product2> type1Products = new ArrayList<>();

    // 类型2产品列表
    private List<Product2> type2Products = new ArrayList<>();

    // 类型3产品列表
    private List<Product2> type3Products = new ArrayList<>();

    // 类型6产品列表
    private List<Product2> type6Products = new ArrayList<>();

    // 所有产品列表
    private List<Product2> allProducts;

    /**
     * 产品分类
     */
    public interface ProductType2 {
        /**
         * getProductType never returns typeNone, so addProduct never routes a product to it.
         */
        int typeNone = 0;
        int typeSingle = 1;
        int typeDouble = 2;
        int typeTriple = 3;
        int typeSix = 6;
    }

    /**
     * 获取Product类型
     *
     * @param product 产品
     * @return 产品类型
     */
    private int getProductType(Product2 product) {
        if (product == null) {
            Logger2.warn(productsTag, "getType product is null.");
            return INVALID_TYPE;
        }
        // Default products go to the single bucket whatever their own type. Other types shift up
        // one bucket: type 1 maps to double and type 2 maps to triple, while 6 stays 6. For
        // example, a non-default product of type 2 lands in type3Products. Type 0 and any other
        // value are invalid.
        if (product.isDefault()) {
            return ProductType2.typeSingle;
        }
        int type = product.getType();
        // 产品自身的类型值映射到分类
        switch (type) {
            case 1:
                return ProductType2.typeDouble;
            case 2:
                return ProductType2.typeTriple;
            case 6:
                return ProductType2.typeSix;
            default:
                return INVALID_TYPE;
        }

    }

    /**
     * 添加产品到对应的列表中
     *
     * @param product 产品
     */
    public void addProduct(Product2 product) {
        // A null product classifies as INVALID_TYPE, so it is logged and never added.
        int type = getProductType(product);
        switch (type) {
            case ProductType2.typeSingle:
                type1Products.add(product);
                break;
            case ProductType2.typeDouble:
                type2Products.add(product);
                break;
            case ProductType2.typeTriple:
                type3Products.add(product);
                break;
            case ProductType2.typeSix:
                type6Products.add(product);
                break;
            default:
                Logger2.info(productsTag, "addProduct bad type:" + type);
                break;
        }
    }

    /**
     * 替换当前所有类型的产品
     *
     * @param products 产品列表
     */
    public void replaceAllProducts(List<Product2> products) {
        // allProducts starts null and is created here on first use, so getAllProducts returns null
        // until this method or setAllProducts runs. A null argument throws from addAll after the
        // old contents are already cleared.
        if (allProducts == null) {
            allProducts = new ArrayList<>();
        }
        allProducts.clear();
        // The elements are copied in, so later changes to the argument list do not reach
        // allProducts.
        allProducts.addAll(products);
    }

    /**
     * 获取类型3产品列表
     *
     * @return 类型3产品列表
     */
    public List<Product2> getType3Products() {
        return type3Products;
    }

    /**
     * 获取语言
     *
     * @return 语言
     */
    public String getLang() {
        return lang;
    }

    /**
     * 获取mcc
     *
     * @return mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * 类型6产品列表
     *
     * @return 类型6产品列表
     */
    public List<Product2> getType6Products() {
        return type6Products;
    }

    /**
     * 所有产品列表
     *
     * @return 所有产品列表
     */
    public List<Product2> getAllProducts() {
        return allProducts;
    }

    /**
     * 获取类型1产品列表
     *
     * @return 类型1产品列表
     */
    public List<Product2> getType1Products() {
        return type1Products;
    }

    /**
     * 标签ID
     *
     * @return 标签ID
     */
    public int getTagId() {
        return tagId;
    }

    /**
     * 获取类型2产品列表
     *
     * @return 类型2产品列表
     */
    public List<Product2> getType2Products() {
        return type2Products;
    }

    /**
     * 获取更新当前产品列表的时间
     *
     * @return 更新当前产品列表的时间
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * 设置类型3产品列表
     *
     * @param type3Products 类型3产品列表
     */
    public void setType3Products(List<Product2> type3Products) {
        // Stores the caller's list itself, so later addProduct calls append into that same list;
        // the other bucket setters behave the same way.
        this.type3Products = type3Products;
    }

    /**
     * 设置语言
     *
     * @param lang 语言
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * 设置mcc
     *
     * @param mcc mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * 设置类型6产品列表
     *
     * @param type6Products 类型6产品列表
     */
    public void setType6Products(List<Product2> type6Products) {
        this.type6Products = type6Products;
    }

    /**
     * 设置所有产品列表
     *
     * @param allProducts 所有产品列表
     */
    public void setAllProducts(List<Product2> allProducts) {
        this.allProducts = allProducts;
    }

    /**
     * 设置类型1产品列表
     *
     * @param type1Products 类型1产品列表
     */
    public void setType1Products(List<Product2> type1Products) {
        this.type1Products = type1Products;
    }

    /**
     * 设置标签ID
     *
     * @param tagId 标签ID
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    /**
     * 设置类型2产品列表
     *
     * @param type2Products 类型2产品列表
     */
    public void setType2Products(List<Product2> type2Products) {
        this.type2Products = type2Products;
    }

    @Override
    public String toString() {
        // Only the identifying fields and the update time are printed, not the product lists.
        return "Products{" +
                "mcc='" + mcc + '\'' +
                ", tagId=" + tagId +
                ", lang='" + lang + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }

    /**
     * 设置更新时间
     *
     * @param updateTime 更新时间
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

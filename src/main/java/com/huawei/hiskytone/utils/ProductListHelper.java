/*
 * Splits a Products response into up to three grid sections for a product list widget. Each source
 * list goes through getProductsByType: it separates items whose getCustomizable() is 1, sorts the
 * remaining items with SortClass, and either drops the separated items or appends them after the
 * sorted ones. Sections with no products are left out, so the returned list has between zero and
 * three ProductGridData entries.
 */
package com.huawei.hiskytone.utils;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.Products;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.widget.productlist.ProductGridData;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 按性质分类
 */
public class ProductListHelper {
    /**
     * 按类型配置套餐列表
     *
     * @param products 套餐对象
     * @param title    标题
     * @param subTitle 副标题
     * @param column   列
     * @param row      行
     */
    public static List<ProductGridData> buildProductGridList(Products products, String title,
                                                             String subTitle, int column, int row) {
        // Section types are 1, 2 and 3 in fixed order. Empty sections are skipped, so a section's
        // list index need not match its type.
        List<ProductGridData> list = new ArrayList<>();

        // Flag 1 keeps only products that are not customizable; the type-2 and type-3 sections
        // keep customizable ones at the end.
        List<Product> products1 = getProductsByType(products.getType1Products(), 1);
        if (!ArrayUtils.isEmpty(products1)) {
            ProductGridData customData1 =
                    new ProductGridData(1, title, subTitle, column, row);
            customData1.addProducts(products1);
            list.add(customData1);
        }

        List<Product> products2 = getProductsByType(products.getType2Products(), 2);
        if (!ArrayUtils.isEmpty(products2)) {
            ProductGridData customData2 =
                    new ProductGridData(2, title, subTitle, column, row);
            customData2.addProducts(products2);
            list.add(customData2);
        }

        List<Product> products3 = getProductsByType(products.getProductsList(), 3);
        if (!ArrayUtils.isEmpty(products3)) {
            ProductGridData customData3 =
                    new ProductGridData(3, title, subTitle, column, row);
            customData3.addProducts(products3);
            list.add(customData3);
        }

        return list;
    }

    /*
     * 先排序非定制套餐；flag为1时只返回这些套餐，否则把定制套餐追加在末尾
     *
     * @params1 list 获取的套餐列表
     * @params2 套餐类型
     * @return 整理后的套餐
     */
    public static List<Product> getProductsByType(List<Product> list, int flag) {
        // Empty or null input yields a new empty list, never null, so callers can check emptiness
        // safely.
        List<Product> productList = new ArrayList<>();
        if (ArrayUtils.isEmpty(list)) {
            Logger.buildHeader("ProductListHelper", "getProductsByType() : products is null");
            return productList;
        }

        // Work on a copy so that removeAll and the in-place sort below do not change the caller's
        // list.
        List<Product> productsTemp = new ArrayList<Product>(list);
        Iterator<Product> iterator = productsTemp.iterator();
        while (iterator.hasNext()) {
            Product product = iterator.next();
            int type = product.getCustomizable();
            // Only a customizable value of exactly 1 moves a product to the appended group.
            if (type == 1) {
                productList.add(product);
            }
        }
        productsTemp.removeAll(productList);
        List<Product> sortedList = sortProducts(productsTemp, 0);
        // For example, [A(customizable 1), C, B] gives [B, C] with flag 1 and [B, C, A] with any
        // other flag, assuming SortClass orders B before C.
        if (1 == flag) {
            return sortedList;
        } else {
            sortedList.addAll(productList);
            return sortedList;
        }
    }

    /**
     * 对套餐列表进行排序，mode大于0时不排序
     *
     * @param products 套餐列表
     * @param mode     模式
     * @return 基于某种模式排序的结果
     */
    public static List<Product> sortProducts(List<Product> products, int mode) {
        // Sorting is done in place, and the same list object is returned. Null input returns null,
        // and any mode above 0 returns the list untouched.
        List<Product> result = products;
        if (null == result) {
            return null;
        }
        if (mode > 0) {
            return result;
        }
        Collections.sort(result, new SortClass());
        return result;
    }
}

/*
 * Carries the settings for one product grid (type, title, subtitle, rows, columns) together with a
 * growing list of products. Callers append products with addProducts, and ProductGridAdapter reads
 * the list through getProductList.
 */
package com.huawei.hiskytone.widget.productlist;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 构造ProductGridAdapter需要的数据类
 */
public class ProductGridData {
    private int columns;

    private int rows;

    private int type;

    private String title;

    private String subtitle;

    /**
     * Starts empty and is only ever appended to; getProductList returns this same instance.
     */
    private List<Product> products = new ArrayList<>();

    private ProductGridData() {

    }

    public ProductGridData(int type, String title, String subtitle, int rows, int columns) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.rows = rows;
        this.columns = columns;
    }

    private int readType() {
        return this.type;
    }

    public List<Product> getProductList() {
        return products;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate products; an empty list is logged
     * and ignored.
     */
    public void addProducts(List<Product> list) {
        if (ArrayUtils.isEmpty(list)) {
            Logger.warn("ProductGridData", "setProductList list is empty.");
            return;
        }
        products.addAll(list);
    }

    public int getType() {
      return readType();
    }
}

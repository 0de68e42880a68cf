/*
 * Holds one product list section: title, subtitle, total count, page size, column count and the
 * products themselves. The public constructor sets the scalar fields while the product list starts
 * empty and only grows through addProducts, which appends and never replaces. Title and subtitle
 * setters return this for chaining; the other setters return nothing.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表模块
 *
 */
public class ProductGrid {
    private static final String TAG = "ProductGridData";
    //待售产品总数
    private int total;

    //产品列表副标题
    private String subtitle;

    //产品列表标题
    private String title;

    //每页请求多少产品
    private int pageSize;

    //列表显示的列数
    private int columns;

    //产品列表
    private final List<Product2> products = new ArrayList<>();

    /**
     * Private no-argument constructor; outside code must use the five-argument constructor.
     */
    private ProductGrid() {

    }

    private String readTitle() {
        return this.title;
    }

    private String readSubtitle() {
        return this.subtitle;
    }

    private int readTotal() {
        return this.total;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the internal list itself, so callers that modify it change this grid's contents.
     */
    public List<Product2> getProducts() {
        return this.products;
    }

    public int getColumns() {
        return this.columns;
    }

    public String getTitle() {
        return readTitle();
    }

    public String getSubtitle() {
        return readSubtitle();
    }

    public int getTotal() {
        return readTotal();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ProductGrid setTitle(String title) {
        this.title = title;
        return this;
    }

    public ProductGrid setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * A list that CollectionUtils.isEmpty reports as empty is skipped with a warning; otherwise
     * items are appended after any already present, duplicates included.
     */
    public void addProducts(List<Product2> list) {
        if (CollectionUtils.isEmpty(list)) {
            Logger2.warn(TAG, "setProductList list is empty.");
            return;
        }
        this.products.addAll(list);
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public ProductGrid(int total, String subtitle, String title, int pageSize, int columns) {
        this.total = total;
        this.subtitle = subtitle;
        this.title = title;
        this.pageSize = pageSize;
        this.columns = columns;
    }
}

/*
 * Turns a ProductList into up to three ProductGrid sections, one for each of product types 1, 2
 * and 3, in that order. For each type, getProductsByType takes the products whose customizable
 * value is 1 out of the list and sorts the rest with SortComparator through sortProducts. It then
 * appends the customizable products after them, except for type 1, where they are dropped. A type
 * left with no products after this step gets no grid.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductListBuilder {

    private static final String TAG = "ProductListHelper";

    public static final int DEFAULT_SORT = 0;

    /**
     * 构建ProductGrid
     *
     * @param productList    List<Product>
     * @param defaultColName 默认名称
     * @param defaultPage    默认展开
     * @return 所有Product构建后的ProductGrid
     */
    public static List<ProductGrid> buildProductList(ProductList productList, String defaultColName, String defaultPage,
                                                     int maxCount1, int maxCount3) {
        List<ProductGrid> productGridsAll = new ArrayList<ProductGrid>();

        List<Product2> products1 = getProductsByType(productList.getType1Products(), 1);
        // A null or empty filtered list skips this grid, so the result can be empty but is never
        // null.
        if (!(CollectionUtils.isCollectionEmpty(products1))) {
            ProductGrid productGrid = new ProductGrid(1, defaultColName,
                    defaultPage, maxCount1, maxCount3);
            productGrid.addProducts(products1);
            Logger2.debug(TAG, "buildProductList: seasonProducts=" + products1.size());
            productGridsAll.add(productGrid);
        }

        List<Product2> products2 = getProductsByType(productList.getType2Products(), 2);
        if (!(CollectionUtils.isCollectionEmpty(products2))) {
            ProductGrid productGrid = new ProductGrid(2, defaultColName,
                    defaultPage, maxCount1, maxCount3);
            productGrid.addProducts(products2);
            Logger2.debug(TAG, "buildProductList: timeProducts=" + products2.size());
            productGridsAll.add(productGrid);
        }

        List<Product2> products3 = getProductsByType(productList.getType3Products(), 3);
        if (!(CollectionUtils.isCollectionEmpty(products3))) {
            ProductGrid productGrid = new ProductGrid(3, defaultColName,
                    defaultPage, maxCount1, maxCount3);
            productGrid.addProducts(products3);
            Logger2.debug(TAG, "buildProductList: fluxProducts=" + products3.size());
            productGridsAll.add(productGrid);
        }

        return productGridsAll;
    }

    public static List<Product2> getProductsByType(List<Product2> products, int customFlag) {
        List<Product2> customProducts = new ArrayList<>();
        if (CollectionUtils.isCollectionEmpty(products)) {
            Logger2.debug(TAG, "getProductsByType() : products is null");
            return customProducts;
        }

        // Works on a copy, so removeAll and the sort never reorder or trim the caller's list.
        List<Product2> cloneProduct = new ArrayList<>(products);
        for (Product2 product : cloneProduct) {
            if (product.getCustomizable() == 1) {
                customProducts.add(product);
            }
        }

        // Example: input [A custom 0, B custom 1, C custom 0] with type 2 gives the sorted [A, C]
        // followed by [B]. With type 1 it gives only the sorted [A, C].
        cloneProduct.removeAll(customProducts);
        List<Product2> cloneProducts = sortProducts(cloneProduct, DEFAULT_SORT);

        // 类型1不追加可定制产品
        if (1 == customFlag) {
            return cloneProducts;
        }

        cloneProducts.addAll(customProducts);
        return cloneProducts;
    }

    public static List<Product2> sortProducts(List<Product2> productList, int sortType) {
        if (null == productList) {
            return null;
        }

        // Any positive sortType returns the list unsorted. DEFAULT_SORT 0 and negative values sort
        // it.
        if (sortType > 0) {
            return productList;
        }

        // Sorts the given list in place and returns that same list.
        Collections.sort(productList, new SortComparator());
        return productList;
    }
}

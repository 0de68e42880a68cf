/*
 * Holds a process-wide map from page-type numbers to ProductList, shared across threads through
 * one static ConcurrentHashMap.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hms.network.networkkit.api.ProductList;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry for page products.
 */
public final class PageProductsRegistry {
    // Page to products
    private static final ConcurrentHashMap<Integer, ProductList> productsByPageType = new ConcurrentHashMap<>();

    /**
     * Returns the live map itself, so changes made by callers affect every other user.
     */
    public static ConcurrentHashMap<Integer, ProductList> getProductsByPageType() {
        return productsByPageType;
    }
    
    public static ProductList getProducts(int pageType){
        // The map field is never null, so the result is simply the stored ProductList, or null
        // when the page type has none.
        return Optional.ofNullable(productsByPageType)
            .map(map -> findProducts(pageType, map))
            .orElse(null);
    }

    private static ProductList findProducts(int pageType, ConcurrentHashMap map){
        return (ProductList) map.get(pageType);
    }
    
    public static void putProducts(int page, ProductList productList){
        // Replaces any list already stored for the page. ConcurrentHashMap throws
        // NullPointerException for a null productList.
        productsByPageType.put(page, productList);
    }

}

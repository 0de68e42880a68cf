package com.huawei.skytone.support.utils.notify;

/**
 * 推广商品工具类
 */
public class PromotedProductUtil {

    /**
     * 商品类型
     */
    public static class ProductType {
    }

    /**
     * 产品item
     */
    public static class Item {
    }

}

package com.huawei.hiskytone.constants;

/**
 * Launch 目标页面描述
 */
public enum LaunchTarget {
    SEARCH_COUNTRY, // 搜索国家页面
    PRODUCT_LIST, // 单个国家，产品列表页面
    /**
     * The order is fixed; ordinal-based use would shift if entries were reordered.
     */
    ORDER_CONFIRM //产品和规格明确的下单页面
}

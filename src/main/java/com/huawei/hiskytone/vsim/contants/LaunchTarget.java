package com.huawei.hiskytone.vsim.contants;

/**
 * 界面跳转需要传递参数，以下为参数定义，需进行区分
 *
 */
public enum LaunchTarget {
    /**
     * 查询国家
     */
    SEARCH_COUNTRY,
    /**
     * 流量费
     */
    PRODUCT_LIST,
    /**
     * 提交订单
     */
    ORDER_CONFIRM
}

/*
 * Defines the order-execution log kinds as shared constants, each pairing an int code with a label
 * through NameValueSimplePair. The log model classes fix their final type field to one of these
 * constants. The codes used are 1, 2 and 6 to 11, which leaves 3 to 5 unassigned.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.execute;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 订单执行日志类型
 */
public class OrderExecuteType extends NameValueSimplePair {

    /**
     * 序列号ID
     */
    private static final long serialVersionUID = -26963891782204585L;

    /**
     * 限速状态
     */
    public static final OrderExecuteType PRODUCT_LIMIT = new OrderExecuteType(1, "限速状态");

    /**
     * 浏览商品记录
     */
    public static final OrderExecuteType PRODUCT_BROWSE = new OrderExecuteType(2, "浏览商品记录");

    /**
     * 子卡控制策略
     */
    public static final OrderExecuteType SYNC_STRATEGY = new OrderExecuteType(6, "子卡控制策略");


    /**
     * 网络连接问题
     */
    public static final OrderExecuteType NETWORK_CONN = new OrderExecuteType(7, "软卡网络连通状态");
    /**
     * 网络连接问题
     */
    public static final OrderExecuteType DATA_CONN = new OrderExecuteType(8, "访问百度等网络连通状态");
    /**
     * 套餐结束前待同步策略事件
     */
    public static final OrderExecuteType SERVICE_CONN = new OrderExecuteType(9, "套餐结束前待同步策略事件");

    /**
     * 切换到限速APN或者多级限速APN之间切换事件
     */
    public static final OrderExecuteType LIMIT_APN_CHANGE = new OrderExecuteType(10, "切换到限速APN或者多级限速APN之间切换事件");

    /**
     * 下载子卡使用逃生通道的原因
     */
    public static final OrderExecuteType NEED_BY_PASS_VSIM = new OrderExecuteType(11, "下载子卡使用逃生通道的原因");
    /**
     * 构造方法
     *
     * @param value 值
     * @param name  名称
     */
    public OrderExecuteType(int value, String name) {
        // Unlike the nested pair constructors, this one is public, so any code can create further
        // kinds. Such a kind is a separate object even if its code equals one of the constants.
        super(value, name);
    }
}

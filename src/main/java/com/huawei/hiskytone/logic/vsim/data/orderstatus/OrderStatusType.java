package com.huawei.hiskytone.logic.vsim.data.orderstatus;

/**
 * 订单信息类型
 */
public class OrderStatusType {
}

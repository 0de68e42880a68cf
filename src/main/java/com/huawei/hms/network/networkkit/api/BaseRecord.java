package com.huawei.hms.network.networkkit.api;

/**
 * 订单记录列表项的基类：可用订单、订单记录、先用后付订单都以它的子类出现在同一列表中。
 */
public abstract class BaseRecord {
}

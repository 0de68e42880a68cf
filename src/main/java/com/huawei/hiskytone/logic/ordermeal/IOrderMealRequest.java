package com.huawei.hiskytone.logic.ordermeal;

/**
 * Marker interface with no methods, implemented by OrderMealRequest.
 */
public interface IOrderMealRequest {
}

package com.huawei.hms.network.networkkit.api;

/**
 * Implementations report their result through stringCallback rather than a return value.
 */
public interface ResultCallback4 {
    /**
     * 回调
     * @param info 订单信息
     * @param stringCallback 结果回调
     */
    void onResult(PaymentOrderInfo info, StringCallback stringCallback);

}

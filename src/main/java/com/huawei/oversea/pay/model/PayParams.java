/*
 * Static check of InitParams before payment; the private constructor prevents instances.
 */
package com.huawei.oversea.pay.model;

import android.text.TextUtils;

/**
 * 支付参数校验
 */
public final class PayParams {
    private PayParams() {
    }

    /**
     * 参数是否非法：为空，或缺少金额、请求号、应用ID
     *
     * @param params 初始化参数
     * @return true 非法
     */
    public static boolean isInvalid(InitParams params) {
        // The checks stop at the first hit, so a null params returns true before any getter runs.
        return params == null || TextUtils.isEmpty(params.getAmount()) || TextUtils.isEmpty(params.getRequestId())
            || TextUtils.isEmpty(params.getApplicationId());
    }
}

package com.huawei.oversea.pay.logic.callback;

/**
 * <p>
 * 支付回调
 * </p>
 */
public interface IPayResultCallBack
{
    /**
     * <p>
     * 支付事件
     * </p>
     */
    enum IPayEvent
    {
        /**
         * Out pay result callback i pay event.
         */
        OUT_PAY_RESULT_CALLBACK,
        /**
         * Inner pay result callback i pay event.
         */
        INNER_PAY_RESULT_CALLBACK
    }
}

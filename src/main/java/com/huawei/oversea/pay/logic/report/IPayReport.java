package com.huawei.oversea.pay.logic.report;

import com.huawei.oversea.pay.logic.callback.IBizResultCallBack;

/**
 *
 * <p>
 * 上报支付结果
 * </p>
 */
public interface IPayReport
{
    /**
     * <p>
     * 上报支付结果
     * </p>
     *
     * @param payReportParams 上报支付结果参数
     * @param callBack 回调
     */
    void reportPay(PayReportParams payReportParams, IBizResultCallBack callBack);
}

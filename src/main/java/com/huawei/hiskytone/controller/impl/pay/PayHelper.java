/*
 * Static helpers that report a payment's outcome through OrderManageReport and update
 * CheckPayLogic's pay status for the same PayInfo.
 */
package com.huawei.hiskytone.controller.impl.pay;

import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger2;

public abstract class PayHelper {
    private static final String TAG = "PayHelper";

    static {
        Logger2.addTagItem(TAG, "vsimproduct");
    }

    /**
     * @param payInfo 支付信息
     * @param result 支付结果
     * @param desc 上报结果码
     */
    public static void reportPayResult(PayInfo payInfo, boolean result, int desc) {
        // 上报支付结果
        OrderManageReport.reportPayOrder(payInfo, desc, result);
        // The failure status is applied whatever result says, even when result is true.
        CheckPayLogic.checkPayStatusPayFail(payInfo);
    }

    /**
     * @param payInfo 支付信息
     */
    public static void handlePayFinished(PayInfo payInfo) {
        // Marks the status as prepared before reporting; only UNKNOWNPAY orders are reported here,
        // with fixed code 3003 and success true.
        CheckPayLogic.checkPayStatusPayPrepare(payInfo);
        // 上报支付结果
        if (payInfo.getPayType() == PayType.UNKNOWNPAY) {
            OrderManageReport.reportPayOrder(payInfo, 3003, true);
        }
    }

    /**
     * @param payInfo 支付信息
     * @param result 支付结果
     * @param desc 上报结果码
     */
    public static void reportPayOutcome(PayInfo payInfo, boolean result, int desc) {
        // 上报支付结果
        OrderManageReport.reportPayOrder(payInfo, desc, result);
        // Performs the same two steps in the same order as reportPayResult.
        CheckPayLogic.checkPayStatusPayFail(payInfo);
    }
}

package com.huawei.hiskytone.logic.pay;

import com.huawei.hiskytone.components.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.logic.CheckPayLogic;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Description:
 *    功能描述：支付结果查询
 *
 */
public abstract class PayHelper {

    static {
        Logger.addTag("PayHelper", "vsimproduct");
    }

    /**
     * 结果(成功/失败)上报
     *
     * @param payInfo 支付信息
     * @param isSuccess true表示支付成功
     * @param retCode <pre>
     * 返回错误码<br>
     * </pre>
     */
    public static void reportOrderSuccess(PayInfo payInfo, boolean isSuccess, int retCode) {
        // Both report methods run the same steps; the outcome comes only from isSuccess, not from
        // the method name.
        OrderManageReport.reportPayOrder(payInfo, retCode, isSuccess);
        CheckPayLogic.checkPayStatusPayFail(payInfo);
    }

    /**
     * 结果(成功/失败)上报
     *
     * @param payInfo 支付信息
     * @param isSuccess true表示支付成功
     * @param retCode <pre>
     * 返回错误码<br>
     * </pre>
     */
    public static void reportOrderFailure(PayInfo payInfo, boolean isSuccess, int retCode) {
        OrderManageReport.reportPayOrder(payInfo, retCode, isSuccess);
        CheckPayLogic.checkPayStatusPayFail(payInfo);
    }

    /**
     * 检查支付结果
     *
     * @param payInfo 支付信息
     */
    public static void checkPayResult(PayInfo payInfo) {
        CheckPayLogic.checkPayStatusPayPrepare(payInfo);
        
        // An UNKNOWNPAY order is reported with code 3003 and the success flag true.
        if (payInfo.getPayType() == PayType.UNKNOWNPAY) {
            OrderManageReport.reportPayOrder(payInfo, 3003, true);
        }
    }
}

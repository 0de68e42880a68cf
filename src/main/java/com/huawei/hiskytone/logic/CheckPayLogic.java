/*
 * Reports each stage of the payment flow to the VSim manager as an integer status code. The public
 * entry points each pick a code (0 prepare, 3 unknown, 1 or 7 success, 2 retry, -1 fail) and hand
 * it to checkOrderPayStatus2. That method gates the report through isCheckPayEnable, builds a
 * PayOrderData from the PayInfo with buildPayOrderData2, and calls notifyPayStatus. The auto-order
 * entry skips this path and sends code 4 with null data. The class holds no state and cannot be
 * instantiated.
 */
package com.huawei.hiskytone.logic;

import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.android.vsim.model.PayOrderData;
import com.huawei.hiskytone.components.behaviour.report.OrderPrepareReport;
import com.huawei.hiskytone.contants.OrderType;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 支付状态检查上报
 */
public final class CheckPayLogic {
    private static final String TAG = "CheckPayLogic";

    static {
        // Runs once at class load, so the tag is registered before any method here logs under it.
        Logger.addTag(TAG, "vsimproduct");
    }

    private CheckPayLogic() {
    }

    /**
     * 支付状态:支付准备
     */
    public static void checkPayStatusPayPrepare(final PayInfo payInfo) {
        Logger.info(TAG, "checkPayStatusPayPrepare...");
        CheckPayLogic.checkOrderPayStatus2(0, payInfo, null);
        Logger.info(TAG, "checkPayStatusPayPrepare.");
    }

    /**
     * 支付状态:PayUnknown时执行
     */
    public static void checkPayStatusPayUnknown(final PayInfo payInfo) {
        Logger.info(TAG, "checkPayStatusPayUnknown...");
        CheckPayLogic.checkOrderPayStatus2(3, payInfo, null);
        Logger.info(TAG, "checkPayStatusPayUnknown.");
    }

    /**
     * 支付状态:支付成功时执行
     */
    public static void checkPayStatusPaySuccess(final PayInfo payInfo, final String payResult) {
        Logger.info(TAG, "checkPayStatusPaySuccess...");
        // Enterprise and free pay types report success as 7 instead of 1. A null payInfo falls to
        // 1 and is then dropped by the gate in checkOrderPayStatus2.
        if (payInfo != null && (payInfo.getPayType() == PayType.ENTERPRISEPAY
                || payInfo.getPayType() == PayType.FREEPAY)) {
            CheckPayLogic.checkOrderPayStatus2(7, payInfo, payResult);
        } else {
            CheckPayLogic.checkOrderPayStatus2(1, payInfo, payResult);
        }
        Logger.info(TAG, "checkPayStatusPaySuccess.");
    }

    /**
     * 重试支付状态上报
     */
    public static void checkPayStatusPayRetry() {
        Logger.info(TAG, "checkPayStatusPayRetry...");
        // Retry has no PayInfo. Status 2 is the one code exempt from the gate, so it is still
        // sent, with an empty PayOrderData.
        CheckPayLogic.checkOrderPayStatus2(2, null, null);
        Logger.info(TAG, "checkPayStatusPayRetry.");
    }

    /**
     * 支付状态:支付失败时执行
     */
    public static void checkPayStatusPayFail(final PayInfo payInfo) {
        Logger.info(TAG, "checkPayStatusPayFail...");
        CheckPayLogic.checkOrderPayStatus2(-1, payInfo, null);
        Logger.info(TAG, "checkPayStatusPayFail.");
    }

    /**
     * 支付状态:上报自动派单
     */
    public static void checkPayStatusAutoOrder() {
        Logger.info(TAG, "dispatcher checkPayStatusAutoOrder...");
        OrderPrepareReport.reportOrderPrepare();
        // Goes straight to the manager, with no isCheckPayEnable gate and null data instead of a
        // PayOrderData.
        VSim.getInstance().getManager().notifyPayStatus(4, null);
        Logger.info(TAG, "checkPayStatusAutoOrder.");
    }

    private static void checkOrderPayStatus2(final int status, final PayInfo payInfo, final String payResult) {
        // Every status except 2 is dropped when isCheckPayEnable fails. For example, status 1 with
        // a BOOK order logs and returns without notifying.
        if (2 != status && !isCheckPayEnable(payInfo)) {
            Logger.info(TAG, "checkOrderPayStatus() failed,status:" + status);
            return;
        }
        // buildPayOrderData2 returns a fresh object even for null payInfo, so data is never null
        // and the getOrderType call below cannot fail on it.
        PayOrderData data = buildPayOrderData2(payResult, payInfo);
        Logger.info(TAG, "checkOrderPayStatus(),status:" + status
                + "|orderType:" + data.getOrderType());
        VSim.getInstance().getManager().notifyPayStatus(status, data);
    }

    private static boolean isCheckPayEnable(final PayInfo payInfo) {
        if (payInfo == null) {
            Logger.info(TAG, "isCheckPayEnable payInfo is null.");
            return false;
        }

        // A null order info is not a BOOK order; buildPayOrderData2 handles it with defaults.
        if (payInfo.getOrderInfo() == null) {
            Logger.info(TAG, "isCheckPayEnable orderInfo is null.");
            return true;
        }
        final int orderTypeId = payInfo.getOrderInfo().getTypeId();
        Logger.info(TAG, "checkPayStatus orderTypeId:" + orderTypeId);

        // BOOK orders are never reported through the gated path. Any other type id, including one
        // with no matching OrderType, passes.
        if (orderTypeId == OrderType.BOOK.getTypeId()) {
            return false;
        }
        return true;
    }

    /**
     * 构建公共环域的结构
     *
     * @param payInfo 下单流程信息
     * @return 环域结构对象
     */
    public static PayOrderData buildPayOrderData2(final String payResult, final PayInfo payInfo) {
        // Created before the null check, so a null payInfo yields an object with every field left
        // at its default.
        PayOrderData data = new PayOrderData();
        if (payInfo == null) {
            Logger.info(TAG, "buildPayOrderData(), payInfo is null.");
            return data;
        }
        {
            // OrderId == OrderTitle
            final OrderInfo orderInfo = payInfo.getOrderInfo();
            if (orderInfo != null) {
                // The order id field is filled from the order title, not from any id getter.
                data.setOrderId(orderInfo.getTitle());
            } else {
                Logger.info(TAG, "buildPayOrderData(), OrderInfo is null.");
            }
        }
        {
            final ProductType productType = payInfo.getProductType();
            if (productType != null) {
                data.setProductType(productType.getTypeId());
            } else {
                Logger.info(TAG, "buildPayOrderData(), ProductType is null.");
            }
        }

        // paytype == paysdktype
        final PayType pt = payInfo.getPayType();
        Logger.info(TAG, "buildPayOrderData(), PayType is " + pt);
        // Unlike order info and product type, the pay type is used without a null check, so
        // PayInfo must carry a non-null PayType here.
        data.setPaySdkType(pt.getPaySdkType());
        data.setPaySdkVer(pt.getPaySdkVer());
        {
            // payVer与paySdkVer取值相同
            data.setPayVer(pt.getPaySdkVer());
        }
        // Only HWPAY uses the caller's payResult. ALIPAY and WEICHATPAY put the product name in
        // that field, and any other type leaves it unset.
        if (pt == PayType.HWPAY) {
            data.setPayResult(payResult);
        } else if (pt == PayType.ALIPAY || pt == PayType.WEICHATPAY) {
            Logger.info(TAG, "buildPayOrderData(), getHwPayDevSign() is empty: "
                    + TextUtils.isEmpty(payInfo.getProductName()));
            data.setPayResult(payInfo.getProductName());
        }
        data.setPayType(pt.getTypeId());
        return data;
    }
}

/*
 * Turns each payment stage into a numeric status and forwards it to OrderService.checkPayStatus,
 * with order data built from PayInfo. Each public entry point picks one status: -1 for failure, 0
 * before the pay screen, 1 or 7 for success, 2 for retry, 3 for unknown and 4 for automatic
 * orders. All but the automatic-order entry go through checkOrderPayStatus2. It forwards status 2
 * always and other statuses only when isCheckPayEnable accepts the PayInfo.
 */
package com.huawei.hiskytone.controller.impl.pay;

import android.text.TextUtils;

import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.PayOrderData;
import com.huawei.hms.network.networkkit.api.ExecuteOrderReporter;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 *
 * Check支付结果的逻辑
 *
 */
public final class CheckPayLogic {
    private static final String LOG_TAG = "CheckPayLogic";

    static {
        Logger2.addTagItem(LOG_TAG, "vsimproduct");
    }

    private CheckPayLogic() {}

    /**
     * 获取PayOrderData
     *
     * @param payResult
     *            支付结果
     * @param payInfo
     *            订单信息
     * @return PayOrderData
     */
    public static PayOrderData buildPayOrderData2(String payResult, PayInfo payInfo) {
        // A null payInfo yields an empty PayOrderData rather than null, which is what a retry
        // sends.
        PayOrderData payOrderData = new PayOrderData();
        if (payInfo == null) {
            Logger2.info(LOG_TAG, "buildPayOrderData(), payInfo is null.");
            return payOrderData;
        }
        PayOrder order = payInfo.getOrderInfo();
        if (order != null) {
            payOrderData.setOrderId(order.getOrderId());
        } else {
            Logger2.info(LOG_TAG, "buildPayOrderData(), OrderInfo is null.");
        }
        ProductType productType = payInfo.getProductType();
        if (productType != null) {
            payOrderData.setProductType(productType.getTypeId());
        } else {
            Logger2.info(LOG_TAG, "buildPayOrderData(), ProductType is null.");
        }
        PayType payType = payInfo.getPayType();
        Logger2.info(LOG_TAG, "buildPayOrderData(), PayType is " + payType);
        payOrderData.setPaySdkType(payType.getPaySdkType());
        payOrderData.setPaySdkVer(payType.getPaySdkVer());
        payOrderData.setPayVer(payType.getPaySdkVer());
        // The pay result depends on the pay type. HWPAY stores the payResult argument, ALIPAY and
        // WEICHATPAY store the app id from payInfo, and any other type leaves it unset.
        if (payType == PayType.HWPAY) {
            payOrderData.setPayResult(payResult);
        } else if (payType == PayType.ALIPAY || payType == PayType.WEICHATPAY) {
            Logger2.info(LOG_TAG,
                "buildPayOrderData(), getHwPayDevSign() is empty: " + TextUtils.isEmpty(payInfo.getAppId()));
            payOrderData.setPayResult(payInfo.getAppId());
        }
        payOrderData.setPayType(payType.getTypeId());
        return payOrderData;
    }

    private static void checkOrderPayStatus2(int status, PayInfo payInfo, String payResult) {
        // Status 2 passes whatever payInfo is; every other status needs isCheckPayEnable. Example:
        // checkPayStatusPaySuccess with null payInfo picks status 1, isCheckPayEnable returns
        // false, and nothing reaches OrderService.
        boolean isSupportPayment =
            (2 == status) || (isCheckPayEnable(payInfo));
        if (!isSupportPayment) {
            Logger2.info(LOG_TAG, "checkOrderPayStatus() failed,status:" + status);
            return;
        }
        PayOrderData orderData = buildPayOrderData2(payResult, payInfo);
        Logger2.info(LOG_TAG, "checkOrderPayStatus(),status:" + status + "|orderType:" + orderData.getOrderType());
        OrderService.get().checkPayStatus(status, orderData);
    }

    /**
     * 自动订单，需要检测支付结果
     */
    public static void checkPayStatusAutoOrder() {
        Logger2.info(LOG_TAG, "dispatcher checkPayStatusAutoOrder...");
        // Reports the execute-order log first, then reports status 4 with no order data.
        ExecuteOrderReporter.reportExecuteOrder();
        OrderService.get().checkPayStatus(4, null);
        Logger2.info(LOG_TAG, "checkPayStatusAutoOrder.");
    }

    /**
     * 支付失败
     */
    public static void checkPayStatusPayFail(PayInfo payInfo) {
        Logger2.info(LOG_TAG, "checkPayStatusPayFail...");
        checkOrderPayStatus2(-1, payInfo, null);
        Logger2.info(LOG_TAG, "checkPayStatusPayFail.");
    }

    /**
     * 在调起支付界面前
     */
    public static void checkPayStatusPayPrepare(PayInfo payInfo) {
        Logger2.info(LOG_TAG, "checkPayStatusPayPrepare...");
        checkOrderPayStatus2(0, payInfo, null);
        Logger2.info(LOG_TAG, "checkPayStatusPayPrepare.");
    }

    /**
     * 支付重试
     */
    public static void checkPayStatusPayRetry() {
        Logger2.info(LOG_TAG, "checkPayStatusPayRetry...");
        checkOrderPayStatus2(2, null, null);
        Logger2.info(LOG_TAG, "checkPayStatusPayRetry.");
    }

    /**
     * 支付成功
     */
    public static void checkPayStatusPaySuccess(PayInfo payInfo, String payResult) {
        Logger2.info(LOG_TAG, "checkPayStatusPaySuccess...");
        // ENTERPRISEPAY and FREEPAY successes report status 7. Every other success, including one
        // with null payInfo, reports status 1.
        if (payInfo != null
            && (payInfo.getPayType() == PayType.ENTERPRISEPAY
            || payInfo.getPayType() == PayType.FREEPAY)) {
            checkOrderPayStatus2(7, payInfo, payResult);
        } else {
            checkOrderPayStatus2(1, payInfo, payResult);
        }
        Logger2.info(LOG_TAG, "checkPayStatusPaySuccess.");
    }

    /**
     * 支付未知状态
     */
    public static void checkPayStatusPayUnknown(PayInfo payInfo) {
        Logger2.info(LOG_TAG, "checkPayStatusPayUnknown...");
        checkOrderPayStatus2(3, payInfo, null);
        Logger2.info(LOG_TAG, "checkPayStatusPayUnknown.");
    }

    /**
     * Decides whether a non-retry status is reported. A null payInfo is rejected, and otherwise
     * the order's getCount() value is compared with BOOK's type id.
     */
    private static boolean isCheckPayEnable(PayInfo payInfo) {
        if (payInfo == null) {
            Logger2.info(LOG_TAG, "isCheckPayEnable payInfo is null.");
            return false;
        }
        // A null order info is not a BOOK order; buildPayOrderData2 handles it with defaults.
        if (payInfo.getOrderInfo() == null) {
            Logger2.info(LOG_TAG, "isCheckPayEnable orderInfo is null.");
            return true;
        }
        int orderTypeId = payInfo.getOrderInfo().getCount();
        Logger2.info(LOG_TAG, "checkPayStatus orderTypeId:" + orderTypeId);
        if (orderTypeId == OrderType.BOOK.getTypeId()) {
            // 预约订单不检测支付
            return false;
        }
        return true;
    }
}

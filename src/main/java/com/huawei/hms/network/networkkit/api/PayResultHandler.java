/*
 * Turns the result of an HMS pay activity into calls on the pay listener held by `OrderPayLogic`.
 * A successful result is parsed from the Intent and routed by its return code to `onData`,
 * `onProgress` or `onError`. The first-user code is ignored, and any other activity result is
 * reported as error -100.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果处理Handler
 */
public class PayResultHandler {
    private static final String TAG = "HandlePayResult";

    /**
     * 将支付结果转化为Json
     *
     * @param payResultInfo 支付结果
     * @return 返回转换后的Json字符串
     */
    private static String toJson(PayResultInfo payResultInfo) {
        // Copies eight fields of the pay result. If any `put` throws, an empty string is returned
        // instead of partial JSON.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("returnCode", payResultInfo.getReturnCode());
            jsonObject.put("errMsg", payResultInfo.getErrMsg());
            jsonObject.put("amount", payResultInfo.getAmount());
            jsonObject.put("sign", payResultInfo.getSign());
            jsonObject.put("orderID", payResultInfo.getOrderID());
            jsonObject.put("requestId", payResultInfo.getRequestId());
            jsonObject.put("userName", payResultInfo.getUserName());
            jsonObject.put("time", payResultInfo.getTime());
        } catch (JSONException e) {
            Logger2.error("vsimpay", TAG, "Generate jsonString from payResultInfo failed!");
            return "";
        }

        return jsonObject.toString();
    }

    /**
     * 处理支付结果
     *
     * @param resultCode 结果码
     * @param data       支付结果相关数据
     */
    public static void handlePayResult(int resultCode, Intent data) {
        // If no listener is registered, the method returns before reading the Intent, and the
        // result is dropped.
        OrderPayLogic.PayResultListener payResultListener = OrderPayLogic.getInstance().getPayResultListener();
        if (payResultListener == null) {
            Logger2.warn(TAG, "PayResultListenerWapper is null.");
            return;
        }

        switch (resultCode) {
            case Activity.RESULT_OK:
                // 获取支付结果
                PayResultInfo payResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
                if (payResultInfo != null) {
                    int returnCode = payResultInfo.getReturnCode();
                    Logger2.info("vsimpay", TAG, "Pay returnCode: " + returnCode);
                    // Code 0 sends the JSON result; 30000 is reported as progress 3000002 rather
                    // than as an error; any other code is passed to `onError` unchanged.
                    if (returnCode == 0) {
                        payResultListener.onData(toJson(payResultInfo), null);
                    } else if (30000 == returnCode) {
                        payResultListener.onProgress(3000002);
                    } else {
                        payResultListener.onError(returnCode);
                    }
                } else {
                    Logger2.error("vsimpay", TAG, "Pay failed.");
                    // The listener is fetched again from `OrderPayLogic` here instead of using the
                    // local variable checked above.
                    OrderPayLogic.getInstance().getPayResultListener().onError(-100);
                }
                break;
            // No listener method is called for this code.
            case Activity.RESULT_FIRST_USER:
                Logger2.info("vsimpay", TAG, "First user, ignore.");
                break;
            // Any other result code, such as `RESULT_CANCELED`, is reported as error -100.
            default:
                // 支付失败
                Logger2.error("vsimpay", TAG, "Pay failed.");
                OrderPayLogic.getInstance().getPayResultListener().onError(-100);
                break;
        }
    }
}

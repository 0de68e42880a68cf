/*
 * Turns the result of the HMS pay activity into one callback on the listener held by
 * OrderPayLogic. With RESULT_OK and parsed result info, return code 0 calls onSuccess with a JSON
 * copy of the result. Code 30000 calls onPending(3000002), and any other code is passed to
 * onError. Missing info, or any result code other than RESULT_OK or 1, reports onError(-100).
 * Result code 1 is only logged, and without a registered listener nothing is reported.
 */
package com.huawei.hiskytone.logic;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hiskytone.logic.pay.OrderPayLogic;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle pay result.
 */
public class HandlePayResult {

    /**
     * Handle result after pay.
     *
     * @param resultCode The result code.
     * @param data The intent from request.
     */
    public static void handleResult(int resultCode, Intent data) {
        OrderPayLogic.PayResultListenerWapper resultListener = OrderPayLogic.getInstance().getResultListener();
        // Every reporting branch below needs this listener, so a missing one ends handling
        // silently.
        if (resultListener == null) {
            Logger.warn("HandlePayResult", "PayResultListenerWapper is null.");
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            PayResultInfo mPayResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
            // A null result despite RESULT_OK is treated like a failed payment and reported with
            // -100.
            if (mPayResultInfo != null) {
                int rtnCode = mPayResultInfo.getReturnCode();
                Logger.info("vsimpay", "HandlePayResult", "Pay returnCode: " + rtnCode);
                if (rtnCode == 0) {
                    resultListener.onSuccess(payResultToJson(mPayResultInfo), null);
                } else if (30000 == rtnCode) {
                    resultListener.onPending(3000002);
                } else {
                    resultListener.onError(rtnCode);
                }
            } else {
                Logger.error("vsimpay", "HandlePayResult", "Pay failed.");
                OrderPayLogic.getInstance().getResultListener().onError(-100);
            }
        } else if (resultCode == 1) {
            Logger.info("vsimpay", "HandlePayResult", "First user, ignore.");
        } else {
            Logger.error("vsimpay", "HandlePayResult", "Pay failed.");
            OrderPayLogic.getInstance().getResultListener().onError(-100);
        }
    }

    /**
     * Copies eight fields of the pay result into a JSON string. If any put throws, it returns an
     * empty string, so onSuccess then receives "" instead of partial JSON.
     */
    private static String payResultToJson(PayResultInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("returnCode", info.getReturnCode());
            json.put("errMsg", info.getErrMsg());
            json.put("amount", info.getAmount());
            json.put("sign", info.getSign());
            json.put("orderID", info.getOrderID());
            json.put("requestId", info.getRequestId());
            json.put("userName", info.getUserName());
            json.put("time", info.getTime());
        } catch (JSONException e) {
            Logger.error("vsimpay", "HandlePayResult", "Generate jsonString from payResultInfo failed!");
            return "";
        }
        return json.toString();
    }
}

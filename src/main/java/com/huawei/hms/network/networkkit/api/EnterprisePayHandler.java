/*
 * Pay handler that performs no payment: pay always reports success and checkSupport always reports
 * 0.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业支付，直接返回成功
 *
 */
public class EnterprisePayHandler implements PayHandler {
    private static final String TAG = "EnterprisePay";
    private final PayType payType;

    public EnterprisePayHandler(PayType payType) {
        this.payType = payType;
    }

    @Override
    public boolean pay(Activity activity, PayInfo payInfo, Handler callbackHandler, int payMode) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("returnCode", 0);
            resultObj.put("errMsg", "success");
        } catch (JSONException e) {
            Logger2.error(TAG, "json exception");
        }

        Message msg = new Message();
        msg.what = 0;
        msg.obj = resultObj.toString();
        callbackHandler.handleMessage(msg);

        return true;
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public void checkSupport(Activity activity, ResultCallback8 callback) {
        // Answers 0 at once on the caller's thread without inspecting the activity.
        callback.onResult(0);
    }
}

/*
 * Pay handler that makes no real payment. pay builds a JSON result with returnCode 0 and errMsg
 * "success" and hands it to the caller's Handler as a message with what 0. checkSupport reports 0
 * to its callback.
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
 * Pay handler that reports success immediately without a real payment
 *
 */
public class FreePayHandler implements PayHandler {
    private static final String TAG = "FreePay";

    private final PayType payType;

    public FreePayHandler(PayType payType) {
        this.payType = payType;
    }

    @Override
    public boolean pay(Activity activity, PayInfo payInfo, Handler handler, int type) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("returnCode", 0);
            resultJson.put("errMsg", "success");
        } catch (JSONException e) {
            // A JSONException is only logged, and the JSON built so far is still sent on below.
            Logger2.error(TAG, "json exception");
        }

        Message payLoading = new Message();
        payLoading.what = 0;
        payLoading.obj = resultJson.toString();
        // handleMessage is called directly rather than posted, so the caller's handling runs on
        // this thread and finishes before pay returns true.
        handler.handleMessage(payLoading);
        return true;
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public void checkSupport(Activity activity, ResultCallback8 callback) {
        callback.onResult(0);
    }
}

/*
 * Adapts a PayInfo to PayFlowService for one PayType. pay converts the info's parameter map to
 * strings and starts the flow. checkSupport asks the service for a pay state only for WEICHATPAY.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.os.Handler;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;

import java.util.HashMap;
import java.util.Map;

public class PayChannel implements PayHandler {
    private final PayFlowService payService = PayFlowService.get();

    private final PayType payType;

    public PayChannel(PayType payType) {
        this.payType = payType;
    }

    @Override
    public boolean pay(Activity activity, PayInfo info, Handler handler, int messageWhat) {
        Map<String, Object> params = info.toParams();
        // Every value passes through String.valueOf, so a null value is stored as the text "null".
        Map<String, String> orderParam = new HashMap<>(params.size());
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            orderParam.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        payService.startPayFlow(activity, orderParam, handler, messageWhat);
        // Returns true whenever startPayFlow returns without throwing.
        return true;
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public void checkSupport(Activity context, ResultCallback8 callback) {
        if (payType == PayType.WEICHATPAY) {
            callback.onResult(payService.getPayState(context));
        } else {
            // Every other pay type reports 0 without consulting the service.
            callback.onResult(0);
        }
    }
}

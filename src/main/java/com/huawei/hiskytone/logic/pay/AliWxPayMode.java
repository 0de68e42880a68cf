/*
 * A pay mode that hands the order to ThirdPay. startPay flattens the PayInfo parameters into a
 * string map and passes it to ThirdPay.pay with the activity, handler and request code. Its status
 * check asks ThirdPay only for the WeChat pay type.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.os.Handler;

import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;

import java.util.HashMap;
import java.util.Map;

public class AliWxPayMode implements IPayMode {
    private PayType payType;
    private ThirdPay thirdPay;

    public AliWxPayMode(PayType payType) {
        this.payType = payType;
        thirdPay = new ThirdPay();
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public boolean startPay(Activity activity, PayInfo payInfo, Handler handler, int requestCode) {
        Map<String, Object> tempMap = payInfo.toParams();
        // Each value goes through String.valueOf, so a null value becomes the text "null" instead
        // of being dropped.
        Map<String, String> payMap = new HashMap<String, String>(tempMap.size());
        for (Map.Entry<String, Object> entry : tempMap.entrySet()) {
            payMap.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        thirdPay.pay(activity, payMap, handler, requestCode);
        // Returns true whatever ThirdPay.pay does; this method has no failure path.
        return true;
    }

    @Override
    public int getPayStatus(Activity activity) {
        if (payType == PayType.WEICHATPAY) {
            return thirdPay.checkWeChatAvailability(activity);
        }
        // Every pay type other than WEICHATPAY reports status 0 without any check.
        return 0;
    }
}

/*
 * A pay mode for free orders: startPay reports success at once by giving the page handler a
 * message with what 0 and a JSON body of returnCode 0 and errMsg "success". No payment SDK is
 * involved, and the status check always returns 0.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费的支付
 *
 */
public class FreePay implements IPayMode {
    private PayType payType;

    /**
     * 构造方法
     *
     * @param payType 支付方式
     */
    public FreePay(PayType payType) {
        this.payType = payType;
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public boolean startPay(Activity activity, PayInfo payInfo, Handler pageHandler, int requestCode) {
        JSONObject jsonObject = new JSONObject();
        // The payload has the same shape as EnterprisePay's, so the page handler cannot tell the
        // two modes apart from the message.
        try {
            jsonObject.put("returnCode", 0);
            jsonObject.put("errMsg", "success");
        } catch (JSONException e) {
            Logger.error("FreePay", "json exception");
        }
        Message enterpriseMsg = new Message();
        enterpriseMsg.what = 0;
        enterpriseMsg.obj = jsonObject.toString();
        // This is a direct, synchronous call to handleMessage, not a post, so the result is
        // handled before startPay returns true.
        pageHandler.handleMessage(enterpriseMsg);
        return true;
    }

    @Override
    public int getPayStatus(Activity activity) {
        return 0;
    }
}

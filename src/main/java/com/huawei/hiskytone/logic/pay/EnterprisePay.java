/*
 * A pay mode with no real payment step: startPay builds a JSON success result (returnCode 0,
 * errMsg "success") and passes it straight to the page handler as a message with what 0. Its
 * status check always returns 0.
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

public class EnterprisePay implements IPayMode {
    private PayType payType;

    /**
     * 构造方法
     *
     * @param payType 支付方式
     */
    public EnterprisePay(PayType payType) {
        this.payType = payType;
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public boolean startPay(Activity activity, PayInfo payInfo, Handler pageHandler, int requestCode) {
        JSONObject jsonObject = new JSONObject();
        // If put ever threw here, the catch only logs and the message is still sent with whatever
        // the object holds.
        try {
            jsonObject.put("returnCode", 0);
            jsonObject.put("errMsg", "success");
        } catch (JSONException e) {
            Logger.error("EnterprisePay", "json exception");
        }
        Message enterpriseMsg = new Message();
        enterpriseMsg.what = 0;
        enterpriseMsg.obj = jsonObject.toString();
        // handleMessage is called directly, so the page handles the result on the caller's thread
        // before startPay returns, instead of it being queued on the handler's looper.
        pageHandler.handleMessage(enterpriseMsg);
        return true;
    }

    @Override
    public int getPayStatus(Activity activity) {
        return 0;
    }
}

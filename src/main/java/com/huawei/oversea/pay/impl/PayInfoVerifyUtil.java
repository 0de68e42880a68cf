/*
 * Second step of a pay request: startPay picks the AliPay or TenPay channel from the session pay
 * type and asks TradeBizManager to sign it, with the reply coming back on internalHandler. A
 * signed channel whose code is "0" is dispatched to AliPayUtil or WxPayUtil after the caller gets
 * a progress message; every other outcome reaches the caller as MSG_PAY_FAILED. The static forward
 * methods let the anonymous handler call the instance's private dispatch and send methods.
 */
package com.huawei.oversea.pay.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.huawei.hms.network.networkkit.api.PayResult2;
import com.huawei.hms.network.networkkit.api.AliPayParams;
import com.huawei.hms.network.networkkit.api.PayInfo;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.hms.network.networkkit.api.ThirdPayLog;
import com.huawei.oversea.pay.api.entity.PayRequestKeys;
import com.huawei.oversea.pay.model.channel.ChannelInfo;

/**
 * 华为SDK支付数据校验请求类.
 *
 */
public class PayInfoVerifyUtil {
    /**
     * HwPayInfoVerifyUtil
     */
    public static final String TAG = "HwPayInfoVerifyUtil";
    /**
     * Failure what value for the caller; arg1 1 means a PayResult2 built from the channel info,
     * arg1 2 means an error object passed through or an unsupported pay type.
     */
    public static final int MSG_PAY_FAILED = 10009;
    /**
     * Reply codes for TradeBizManager.requestSign; they equal AliPayUtil's internal codes but go
     * to a different Handler, so they do not collide.
     */
    private static final int MSG_SIGN_RESULT = 10000;
    private static final int MSG_SIGN_ERROR = 10001;
    /**
     * Bound to the constructing thread's Looper, like the Handler in PayAuthenticationUtil.
     */
    @SuppressLint("HandlerLeak")
    private final Handler internalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ThirdPayLog.logWarning(TAG, "pay sign result msg.what = {" + msg.what + "}");
            switch (msg.what) {
                case MSG_SIGN_RESULT: {
                    ChannelInfo localPayInfo = (ChannelInfo) msg.obj;
                    PayResult2 payResult = new PayResult2();

                    // The channel code and name become the return code and error message; only
                    // code "0" dispatches, and a null channel sends a PayResult2 with no code set.
                    if (localPayInfo != null) {
                        payResult.setReturnCode(localPayInfo.getChannelCode());
                        payResult.setErrMsg(localPayInfo.getChannelName());
                        if ("0".equals(localPayInfo.getChannelCode())) {
                            forwardPayInfo(PayInfoVerifyUtil.this, localPayInfo);
                        } else {
                            forwardMessage(PayInfoVerifyUtil.this, payResult, 1, MSG_PAY_FAILED);
                        }
                    } else {
                        forwardMessage(PayInfoVerifyUtil.this, payResult, 1, MSG_PAY_FAILED);
                    }
                    break;
                }
                case MSG_SIGN_ERROR: {
                    forwardMessage(PayInfoVerifyUtil.this, msg.obj, 2, MSG_PAY_FAILED);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };
    private final Activity activity;
    private final SessionInfo initParams;
    private final Handler callerHandler;

    /**
     * 构造函数
     *
     * @param act
     * @param params
     * @param payhandler
     */
    public PayInfoVerifyUtil(Activity act, SessionInfo params, Handler payhandler) {
        activity = act;
        initParams = params;
        callerHandler = payhandler;
    }

    /**
     * 请求支付签名.
     *
     * @param payType
     */
    private void requestSign(String payType) {
        TradeBizManager.getInstance()
                .requestSign(internalHandler, MSG_SIGN_RESULT, MSG_SIGN_ERROR, initParams, payType);
    }

    /**
     * 分发不同方式的支付请求.
     *
     * @param channel
     */
    private void dispatchPayInfo(ChannelInfo channel) {
        // The channel object must match the pay type: AliPayParams for AliPay, PayInfo for TenPay.
        if (initParams.getPayType().equals("AliPay")) {

            if (channel instanceof AliPayParams) {

                AliPayParams payInfoAli = (AliPayParams) channel;

                AliPayUtil aliPay = new AliPayUtil(activity, initParams, payInfoAli, callerHandler);

                // Before the SDK starts, the caller is sent what 100, arg1 0 and return code
                // "99999"; it is queued ahead of any pay outcome message from AliPayUtil.
                PayResult2 payResult = new PayResult2();
                payResult.setReturnCode("99999");
                sendMessage(payResult, 0, 100);
                aliPay.startPay();
            }
        } else if (initParams.getPayType().equals("TenPay")) {
            if (channel instanceof PayInfo) {

                PayInfo payInfowx = (PayInfo) channel;
                ThirdPayLog.logWarning(TAG, "wxpayinfo = {" + payInfowx.getPayParams() + "}");

                // A single shared WxPayUtil is re-initialised with this session and caller Handler
                // before each payment.
                WxPayUtil wxpay = WxPayUtil.getInstance();
                wxpay.init(initParams, callerHandler);

                PayResult2 payResult = new PayResult2();
                payResult.setReturnCode("99999");
                sendMessage(payResult, 0, 100);
                wxpay.payByWx(activity, payInfowx);
            }
        }
    }

    /**
     * sendMessage
     *
     * @param obj
     * @param arg
     * @param what
     */
    private void sendMessage(Object obj, int arg, int what) {
        Message msg = callerHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg;
        msg.obj = obj;
        callerHandler.sendMessage(msg);
    }

    /**
     * 开始支付访问.
     */
    public void startPay() {
        // AliPay is the default channel; TenPay also sets channel code 17, one of the codes in
        // PayConfig's list.
        String channel = "AliPay";
        if (!"AliPay".equals(initParams.getPayType())) {
            if (!"TenPay".equals(initParams.getPayType())) {
                // Any other pay type, null included since both equals calls are made on the
                // literals, is rejected with 30004 and arg1 2 without a sign request.
                ThirdPayLog.logError(TAG,
                        "selectPayType channel = " + "" + ", mInitParams.payType = " + initParams.getPayType());
                PayResult2 payResult = new PayResult2();
                payResult.setReturnCode(PayRequestKeys.ERROR_CODE_30004);
                payResult.setExtraInfo("selectPayType mInitParams.payType = " + "" + " is not supported");
                sendMessage(payResult, 2, MSG_PAY_FAILED);

                return;
            } else {
                channel = "TenPay";
                initParams.setChannelCode(String.valueOf(17));
            }
        }
        ThirdPayLog.logWarning(TAG,
                "selectPayType channel = " + channel + ", mInitParams.payType = " + initParams.getPayType());

        requestSign(channel);
    }

    static void forwardPayInfo(PayInfoVerifyUtil util, ChannelInfo channel) {
        util.dispatchPayInfo(channel);
    }

    static void forwardMessage(PayInfoVerifyUtil util, Object obj, int arg, int what) {
        util.sendMessage(obj, arg, what);
    }
}

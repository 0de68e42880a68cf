/*
 * Runs the second stage of the Huawei payment flow. It maps the InitParams pay type to a channel,
 * asks TradeBizManager for a pay sign on that channel, and on a valid sign starts the matching SDK
 * wrapper. Replies come into verifyHandler as what 10000 or 10001, and failures go to the caller's
 * resultHandler with what 10009: arg1 1 when the server rejects the order or sends an empty reply,
 * arg1 2 when the request fails or the type is unsupported. Before a channel is started, what 100
 * with code "99999" and arg1 0 is posted.
 */
package com.huawei.hiskytone.logic.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.oversea.pay.api.entity.PayResult;
import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.model.InitParams;
import com.huawei.oversea.pay.model.channel.AliPayParams;
import com.huawei.oversea.pay.model.channel.BaseChannleParams;
import com.huawei.oversea.pay.model.channel.WxPayParams;

public class HwPayInfoVerifyUtil {
    private InitParams initParams;

    private Handler resultHandler;

    private Activity activity;

    /**
     * The no-argument Handler binds to the looper of the constructing thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler verifyHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            LogUtil.logObject("HwPayInfoVerifyUtil", "pay sign result msg.what = {" + msg.what + "}");
            switch (msg.what) {
                // 业务服务器下单支付签名成功时回调
                case 10000:
                    // A success reply can still carry a nonzero return code; only "0" goes on to
                    // the channel.
                    BaseChannleParams channelPayParams = (BaseChannleParams) msg.obj;
                    // If obj is null, this empty PayResult is sent as it is, with no return code
                    // or message set.
                    PayResult payResult = new PayResult();
                    // 下单签名成功，开始调用sdk发起支付流程
                    if (channelPayParams != null) {
                        payResult.setReturnCode(channelPayParams.getReturnCode());
                        payResult.setErrMsg(channelPayParams.getErrMsg());
                        if ("0".equals(channelPayParams.getReturnCode())) {
                            startChannelPay(channelPayParams);
                        } else {
                            sendResultMessage(payResult,1,10009);
                        }
                    } else {
                        // 下单请求失败
                        sendResultMessage(payResult,1,10009);
                       
                    }
                    break;
                // 业务服务器下单支付签名失败时回调
                case 10001:
                    // A failed sign request passes the reply's obj through unchanged, with arg1 2.
                    sendResultMessage(msg.obj,2,10009);
                    break;
                default:
                    break;
            }
        }
    };

    public HwPayInfoVerifyUtil(Activity activity, InitParams initParams, Handler resultHandler) {
        this.activity = activity;
        this.initParams = initParams;
        this.resultHandler = resultHandler;
    }

    /**
     * 开始处理支付流程
     */
    public void startVerify() {
        // 根据支付类型选择支付渠道
        String channel = "";

        // Only "AliPay" and "TenPay" are accepted; any other value, including null, gives code
        // 30004.
        if ("AliPay".equals(initParams.getPayType())) {
            channel = "AliPay";
        } else if ("TenPay".equals(initParams.getPayType())) {
            channel = "TenPay";
            // For TenPay, channel code "17" is also set in the params before the sign request.
            initParams.setChannelCode(String.valueOf(17));
        }

        // 正常支付流程
        if (!TextUtils.isEmpty(channel)) {
            LogUtil.logObject("HwPayInfoVerifyUtil", "selectPayType channel = " + channel + ", mInitParams.payType = "
                + initParams.getPayType());
            startTrade(channel);
        } else {
            // mInitParams.payType字段没有正常传入
            LogUtil.logMessage("HwPayInfoVerifyUtil", "selectPayType channel = " + channel + ", mInitParams.payType = "
                + initParams.getPayType());
            PayResult payResult = new PayResult();
            payResult.setReturnCode("30004");
            payResult.setErrMsg("selectPayType mInitParams.payType = " + channel + " is not supported");
            sendResultMessage(payResult,2,10009);
        }
    }

    /**
     * 通知业务服务器进行支付下单签名
     * 
     * @param channel 指定支付渠道
     */
    private void startTrade(String channel) {
        // 10000 and 10001 are the what values that verifyHandler switches on.
        TradeBizManager.getInstance()
            .requestPaySign(verifyHandler, 10000, 10001,
                initParams, channel);
    }

    private void startChannelPay(BaseChannleParams channelPayParams) {
        // getPayType is not null here, because startVerify sends a sign request only for "AliPay"
        // or "TenPay". Each branch acts only when the reply is that channel's own params subclass;
        // otherwise nothing is sent.
        if (initParams.getPayType().equals("AliPay")) {
            if (channelPayParams instanceof AliPayParams) {
                AliPayParams aliPayParam = (AliPayParams) channelPayParams;
                OverseaAliPayUtil payUtil = new OverseaAliPayUtil(activity, initParams, aliPayParam, resultHandler);
                PayResult payResult = new PayResult();
                // The "99999" notice is posted before pay() runs, so the page hears that the SDK
                // is starting before any SDK result.
                payResult.setReturnCode("99999");
                sendResultMessage(payResult,0,100);
                payUtil.pay();
            }
        } else if (initParams.getPayType().equals("TenPay")) {
            if (channelPayParams instanceof WxPayParams) {
                WxPayParams wxPayParams = (WxPayParams) channelPayParams;
                LogUtil.logObject("HwPayInfoVerifyUtil", "wxpayinfo = {" + wxPayParams.getWxPayInfo() + "}");
                // A shared WeChat wrapper, set up again for each payment with these params and
                // this handler.
                OverseaWxPayUtil payUtil = OverseaWxPayUtil.getInstance();
                payUtil.init(initParams, resultHandler);

                PayResult payResult = new PayResult();
                payResult.setReturnCode("99999");
                sendResultMessage(payResult,0,100);
                payUtil.pay(activity, wxPayParams);
            }
        }
    }

    /**
     * sendMessage queues the message on resultHandler's looper, so delivery is asynchronous,
     * unlike the direct handleMessage calls in EnterprisePay and FreePay.
     */
    private void sendResultMessage(Object resultMessage,int arg1,int msgWhat) {
        Message pageMsg = resultHandler.obtainMessage();
        pageMsg.what = msgWhat;
        pageMsg.arg1 = arg1;
        pageMsg.obj = resultMessage;
        resultHandler.sendMessage(pageMsg);
    }
}

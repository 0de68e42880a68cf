/*
 * Runs an Alipay payment for a non-RMB order and hands the outcome to a caller's Handler. pay
 * builds the quoted key=value order string on the calling thread. On a GlobalExecutor thread it
 * then runs the blocking PayTask.pay, parses the reply into the shared resultStatus field and the
 * report entity of initParams, and posts to resultHandler. resultHandler is bound to the looper of
 * the thread that created this object and forwards one message with what 10010 to callbackHandler:
 * an OverseaAliPayResult on success, or the raw PayResult on failure. Afterwards the same worker
 * thread may ask VSim to collect the Alipay whitelist.
 */
package com.huawei.hiskytone.logic.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.oversea.pay.api.entity.PayResult;
import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.model.InitParams;
import com.huawei.oversea.pay.model.channel.AliPayParams;
import com.huawei.oversea.pay.utils.HwPayUtil;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付宝支付工具类
 *
 */
public class OverseaAliPayUtil {
    /**
     * Given to the Alipay PayTask that runs the payment.
     */
    private Activity activity;
    private InitParams initParams;
    private AliPayParams aliPayParams;
    /**
     * Written by parseResult on the worker thread, then read by pay and collectAlipayWhiteList on
     * the same thread. If a reply is empty, it keeps the value from this object's previous pay
     * call, which is null at first.
     */
    private String resultStatus;
    private Handler callbackHandler;
    // 参照支付宝错误码，忽略以下错误
    private static List<String> resultCodes = Arrays.asList("5000", "6001", "6004", "8000", "9000");

    /**
     * 构造函数
     *
     * @param activity  上下文Activity
     * @param initParams 支付参数
     * @param aliPayParams 支付宝支付参数
     * @param callbackHandler 消息回调
     */
    public OverseaAliPayUtil(Activity activity, InitParams initParams, AliPayParams aliPayParams, Handler callbackHandler) {
        this.activity = activity;
        this.initParams = initParams;
        this.aliPayParams = aliPayParams;
        this.callbackHandler = callbackHandler;
    }

    /**
     * 处理支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        // The Handler is created with no arguments, so it binds to the looper of the thread that
        // builds this object; that thread must therefore have a looper. Any what other than 10000
        // or 10001 is ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = (PayResult) msg.obj;
            LogUtil.logObject("OverseaAliPayUtil", "Alipay return PayResult msg.what:" + msg.what);
            switch (msg.what) {
                // On success the report status is set to "0-success" before initParams is wrapped
                // with the result, so the receiver also sees the order number and signature stored
                // by parseResult.
                case 10000:
                    Message message = callbackHandler.obtainMessage();
                    message.what = 10010;
                    initParams.getReportEntity().setStatus("0-success");
                    message.obj = new OverseaAliPayResult(payResult, initParams);
                    callbackHandler.sendMessage(message);
                    break;
                // Failure sends the bare PayResult under the same what 10010, so a receiver must
                // check the type of obj to tell success from failure.
                case 10001:
                    // 支付失败，刷新购买按钮状态，这里特殊处理
                    BroadcastUtils.sendLocalBroadcastAction("ACTION_ORDERPRODUCT");
                    // 这里返回的是原始数据
                    Message messageFail = callbackHandler.obtainMessage();
                    messageFail.what = 10010;
                    messageFail.obj = payResult;
                    callbackHandler.sendMessage(messageFail);
                    break;
                default:
                    break;
            }
        }
    };

    private void parseResult(String strResult) {
        // A null or empty reply from Alipay leaves resultStatus and the report entity untouched.
        if (TextUtils.isEmpty(strResult)) {
            LogUtil.logObject("OverseaAliPayUtil", "Alipay result is null. ");
            return;
        }

        // The reply is turned into JSON by HwPayUtil.stringToJson with ";" as the separator, and
        // the braces around each value are stripped.
        JSONObject json = HwPayUtil.stringToJson(strResult, ";");
        resultStatus = json.optString("resultStatus");
        if (resultStatus != null) {
            resultStatus = resultStatus.replace("{", "");
            resultStatus = resultStatus.replace("}", "");
        }

        LogUtil.logObject("OverseaAliPayUtil", "AliPay back resultStatus ->" + resultStatus);
        // Only status 9000 counts as success, the same test pay uses to choose what 10000.
        if ("9000".equals(resultStatus)) {
            String result = json.optString("result");
            if (result != null) {
                result = result.replace("{", "");
                result = result.replace("}", "");
            }

            // signContent is the text before "&sign_type="; for example,
            // a=\"1\"&sign_type=\"RSA\"&sign=\"s\" gives a=\"1\". An index of 0, or no match,
            // leaves it empty.
            int signIndex = result.indexOf("&sign_type=");
            String signContent = "";
            if (signIndex > 0) {
                signContent = result.substring(0, signIndex);
            }

            // The same text is split on "&" to read sign and out_trade_no, whose double quotes are
            // removed before they are stored on the report entity.
            JSONObject result2Obj = HwPayUtil.stringToJson(result, "&");
            String sign = result2Obj.optString("sign");
            String outTradeNo = result2Obj.optString("out_trade_no");
            if (sign != null) {
                sign = sign.replace("\"", "");
            }

            if (outTradeNo != null) {
                outTradeNo = outTradeNo.replace("\"", "");
            }

            initParams.getReportEntity().setOrderNo(outTradeNo);
            initParams.getReportEntity().setSignature(sign);
            initParams.getReportEntity().setSignContent(signContent);

            LogUtil.logObject("OverseaAliPayUtil", "AliPay back succ");
        } else {
            LogUtil.logObject("OverseaAliPayUtil", "AliPay back failed");
        }
    }

    /**
     * 支付非人民币资产
     */
    public void pay() {
        // Built on the calling thread, before the worker starts, from initParams and aliPayParams.
        final String payInfo = buildPayInfo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // Extra info is set to the SDK version, and the order ID to
                // aliPayParams.getPayUrl(), the same value written as out_trade_no.
                PayResult payResult = new PayResult();
                // 调用支付宝支付接口，获取支付结果
                payResult.setExtraInfo(alipay.getVersion());
                payResult.setOrderID(aliPayParams.getPayUrl());
                LogUtil.logObject("OverseaAliPayUtil", "Alipay start here! ver=" + payResult.getExtraInfo());
                // Blocks this executor thread until Alipay returns its reply string.
                String result = alipay.pay(payInfo, true);
                parseResult(result);
                payResult.setReturnCode(resultStatus);
                LogUtil.logObject("OverseaAliPayUtil", "Alipay returnCode = " + payResult.getReturnCode());
                // Any status other than 9000, including null after an empty reply, is posted as
                // 10001.
                int what = 10001;
                if ("9000".equals(resultStatus)) {
                    what = 10000;
                }

                Message message = resultHandler.obtainMessage();
                message.what = what;
                message.obj = payResult;
                resultHandler.sendMessage(message);
                // Runs after the message is posted, still on the worker thread, and reads the
                // resultStatus just set by parseResult.
                collectAlipayWhiteList();
            }
        };

        GlobalExecutor.getInstance4().execute(payRunnable);
    }

    /**
     * 采集支付宝支付白名单
     */
    private void collectAlipayWhiteList() {
        // Statuses listed in resultCodes skip collection; null or any other code goes on to the
        // checks below.
        if (!resultCodes.contains(resultStatus)) {
            // VSim status 8 is what the code names isSlavePreload; collection happens only in that
            // state and when Wi-Fi is not connected.
            boolean isSlavePreload = ViewStatusTranslator.getInstance().getVSimStatus() == 8;
            Context ctx = ContextUtils.getApplicationContext2();
            boolean isWifi = NetworkUtils.isWifiConnected2(ctx);
            LogUtil.logObject("OverseaAliPayUtil", "Alipay pay failed start call collectAlipayWhiteList " +
                    "isSlavePreload = " + isSlavePreload + "; isWifi = " + isWifi);
            if (isSlavePreload && !isWifi) {
                VSim.init();
                VSim.getApi().collectAlipayWhiteList();
            }
        } else {
            LogUtil.logObject("OverseaAliPayUtil", "Alipay pay no need call collectAlipayWhiteList ");
        }
    }

    /**
     * 构造支付宝支付字符串：RSA方式
     */
    private String buildPayInfo() {
        // 格式化后的两位小数
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        StringBuilder sb = new StringBuilder();
        // 以字母ASC码排序
        sb.append("_input_charset").append("=\"").append("utf-8").append("\"&");
        sb.append("body").append("=\"").append(initParams.getBody()).append("\"&");
        sb.append("currency").append("=\"").append(aliPayParams.getSellerId()).append("\"&");
        sb.append("forex_biz").append("=\"").append(aliPayParams.getReturnUrl()).append("\"&");
        String notifyUrl = aliPayParams.getPrivateKey();
        sb.append("notify_url").append("=\"").append(notifyUrl).append("\"&");
        sb.append("out_trade_no").append("=\"").append(aliPayParams.getPayUrl()).append("\"&");
        sb.append("partner").append("=\"").append(aliPayParams.getOrderInfo()).append("\"&");
        // rmb_fee is left out only when getRmbFee() equals the string "0"; a null value is still
        // appended, as the text null.
        if (!"0".equals(initParams.getRmbFee())) {
            sb.append("rmb_fee").append("=\"").append(initParams.getRmbFee()).append("\"&");
        }
        sb.append("seller").append("=\"").append(aliPayParams.getOrderInfo()).append("\"&");
        sb.append("service").append("=\"").append("mobile.securitypay.pay").append("\"&");
        sb.append("subject").append("=\"").append(initParams.getSubject()).append("\"&");
        try {
            // The sign value is URL-encoded as UTF-8; if that throws, the raw value is appended
            // instead, so the string always has a sign field.
            String signType = URLEncoder.encode(aliPayParams.getSignType(), "utf-8");
            sb.append("sign").append("=\"").append(signType).append("\"&");
        } catch (UnsupportedEncodingException e) {
            LogUtil.logMessage("OverseaAliPayUtil", "constructPayInfo encoder sign exception: utf-8 unsupported.");
            Logger.buildHeader("OverseaAliPayUtil", "Details: " + e.getMessage());
            sb.append("sign").append("=\"").append(aliPayParams.getSignType()).append("\"&");
        }

        sb.append("sign_type").append("=\"").append("RSA").append("\"");
        // Only the body is logged, not the other fields.
        LogUtil.logObject("OverseaAliPayUtil", "Alipay params is：[body=" + initParams.getBody() + "]");
        return sb.toString();
    }

    /**
     * 支付宝返回结果对象
     */
    public static class OverseaAliPayResult {
        /**
         * Success payload for what 10010: it pairs the PayResult with initParams, whose report
         * entity holds the order number, signature and sign content set by parseResult.
         */
        PayResult payResult;
        InitParams initParams;
        public OverseaAliPayResult(PayResult payResult, InitParams initParams) {
            this.payResult = payResult;
            this.initParams = initParams;
        }

        public PayResult getPayResult() {
            return payResult;
        }

        public InitParams getInitParams() {
            return initParams;
        }
    }

}

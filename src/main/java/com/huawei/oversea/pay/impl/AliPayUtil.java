/*
 * Builds an order string from session and channel parameters, runs the Alipay PayTask off the
 * calling thread and reports the outcome to a caller Handler. startPay builds the string and
 * submits runAlipay to GlobalExecutor; runAlipay blocks in PayTask.pay, lets parseResult set
 * resultStatus and store returned trade details in the session, then posts success or failure to
 * internalHandler. That handler turns either into MSG_ORDER_RESULT for the caller.
 */
package com.huawei.oversea.pay.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.alipay.sdk.app.PayTask;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PayResult2;
import com.huawei.hms.network.networkkit.api.PayParamUtil;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.AliPayParams;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.hms.network.networkkit.api.ThirdPayLog;

/**
 * 华为SDK调起支付宝功能.
 *
 */
public class AliPayUtil {
    /**
     * OverseaAliPayUtil
     */
    public static final String TAG = "OverseaAliPayUtil";

    /**
     * 订单支付成功
     */
    public static final String STATUS_SUCCESS = "9000";

    /**
     * Only STATUS_SUCCESS selects MSG_PAY_SUCCESS; this and the other codes matter to
     * collectWhiteList, which skips collection for any of the five.
     */
    public static final String STATUS_PROCESSING = "8000";

    public static final String STATUS_CANCEL = "6001";

    public static final String STATUS_REPEAT = "5000";

    public static final String STATUS_UNKNOWN = "6004";

    /**
     * Internal what values runAlipay posts to internalHandler; the caller Handler only ever
     * receives MSG_ORDER_RESULT, for both outcomes.
     */
    public static final int MSG_PAY_SUCCESS = 10000;

    public static final int MSG_PAY_FAILED = 10001;

    public static final int MSG_ORDER_RESULT = 10010;

    private static final List<String> ALIPAY_STATUS_CODES =
            Arrays.asList(STATUS_SUCCESS, STATUS_CANCEL, STATUS_UNKNOWN, STATUS_PROCESSING, STATUS_REPEAT);
    private final Activity activity;
    private final SessionInfo initParams;
    private final AliPayParams payInfo;
    private final Handler callerHandler;
    /**
     * Written only by parseResult, which skips it for an empty PayTask reply; on a first run that
     * leaves it null, giving MSG_PAY_FAILED with a null return code.
     */
    private String resultStatus;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the object must
     * be built on a thread with a Looper; messages posted from the executor thread are handled
     * there.
     */
    @SuppressLint("HandlerLeak")
    private final Handler internalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult2 payResult = (PayResult2) msg.obj;
            ThirdPayLog.logWarning(TAG, "Alipay return PayResult msg.what:" + msg.what);
            switch (msg.what) {
                // Success marks the session detail status and wraps the result with the session in
                // an AliPayResult, so the caller also gets the trade number and sign data
                // parseResult stored.
                case MSG_PAY_SUCCESS: {
                    Message msgOrderResult = callerHandler.obtainMessage();
                    msgOrderResult.what = MSG_ORDER_RESULT;
                    initParams.getDetailInfo().setStatus("0-success");
                    msgOrderResult.obj = new AliPayResult(payResult, initParams);
                    callerHandler.sendMessage(msgOrderResult);
                    break;
                }
                // Failure first broadcasts the local ACTION_ORDERPRODUCT action, then sends the
                // bare PayResult2, so a MSG_ORDER_RESULT receiver must check whether obj is an
                // AliPayResult or a PayResult2.
                case MSG_PAY_FAILED: {
                    BroadcastUtils2.sendLocalAction("ACTION_ORDERPRODUCT");
                    Message msgOrderResult = callerHandler.obtainMessage();
                    msgOrderResult.what = MSG_ORDER_RESULT;
                    msgOrderResult.obj = payResult;
                    callerHandler.sendMessage(msgOrderResult);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * 构造函数
     *
     * @param act
     * @param params
     * @param payInfo
     * @param handler
     */
    public AliPayUtil(Activity act, SessionInfo params, AliPayParams payInfo, Handler handler) {
        activity = act;
        initParams = params;
        this.payInfo = payInfo;
        callerHandler = handler;
    }

    /**
     * Joins key="value" pairs with & in a fixed order, appending session and channel values as
     * they are with only the sign URL-encoded; a null value is appended as the text null.
     */
    private String buildPayParams() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("_input_charset").append("=\"").append("utf-8").append("\"&").append("body").append("=\"")
                .append(initParams.getProductDesc()).append("\"&").append("currency").append("=\"")
                .append(payInfo.getReturnUrl()).append("\"&").append("forex_biz").append("=\"")
                .append(payInfo.getProductName()).append("\"&").append("notify_url").append("=\"")
                .append(payInfo.getNotifyUrl()).append("\"&").append("out_trade_no").append("=\"")
                .append(payInfo.getOrderId()).append("\"&").append("partner").append("=\"")
                .append(payInfo.getSellerId()).append("\"&");

        // rmb_fee is left out only when the amount string is exactly "0": "0.00" or "12.50" still
        // adds rmb_fee="0.00"& or rmb_fee="12.50"&.
        if (!"0".equals(initParams.getAmount())) {
            stringBuilder.append("rmb_fee").append("=\"").append(initParams.getAmount()).append("\"&");
        }
        stringBuilder.append("seller").append("=\"").append(payInfo.getSellerId()).append("\"&").append("service")
                .append("=\"").append("mobile.securitypay.pay").append("\"&").append("subject").append("=\"")
                .append(initParams.getProductName()).append("\"&");
        String encodeSign;
        try {

            // URL-encoding keeps characters such as +, / and = in the sign from being read as
            // separators; if utf-8 were refused, the raw sign is used so the order string is still
            // complete.
            encodeSign = URLEncoder.encode(payInfo.getSign(), "utf-8");
            stringBuilder.append("sign").append("=\"").append(encodeSign).append("\"&");
        } catch (UnsupportedEncodingException e) {
            ThirdPayLog.logError(TAG, "constructPayInfo encoder sign exception: " + "utf-8" + " unsupported.");
            Logger2.info(TAG, "Details: " + e.getMessage());
            stringBuilder.append("sign").append("=\"").append(payInfo.getSign()).append("\"&");
        }
        stringBuilder.append("sign_type").append("=\"").append("RSA").append("\"");

        ThirdPayLog.logWarning(TAG, "Alipay params is：[body=" + initParams.getProductDesc() + "]");
        return stringBuilder.toString();
    }

    /**
     * Asks for white-list collection only when resultStatus is none of the five known codes, null
     * included, and the VSim state id is 8 and Wi-Fi is not connected.
     */
    private void collectWhiteList() {
        if (!ALIPAY_STATUS_CODES.contains(resultStatus)) {
            boolean isSlavePreload = (VSimStateManager.getInstance().getCurrentState().getStateId() == 8);
            boolean isWifi = NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext());
            ThirdPayLog.logWarning(TAG,
                    "Alipay pay failed start call collectAlipayWhiteList " + "isSlavePreload = " + isSlavePreload
                            + "; isWifi = " + isWifi);
            if (isSlavePreload && !isWifi) {
                //调用白名单
                VSimManager2.getApi().collectAlipayWhiteList();
            }
        } else {
            ThirdPayLog.logWarning(TAG, "Alipay pay no need call collectAlipayWhiteList ");
        }
    }

    private void runAlipay(final String payInfo) {
        PayTask alipayTask = new PayTask(activity);
        PayResult2 payResult = new PayResult2();

        payResult.setAmount(alipayTask.getVersion());
        payResult.setOrderId(this.payInfo.getOrderId());

        ThirdPayLog.logWarning(TAG, "Alipay start here! ver=" + payResult.getAmount());

        String strRet = alipayTask.pay(payInfo, true);

        // Must run before setReturnCode and the success test below, since both read the
        // resultStatus it writes.
        parseResult(strRet);

        payResult.setReturnCode(resultStatus);

        ThirdPayLog.logWarning(TAG, "Alipay returnCode = " + payResult.getReturnCode());

        // Only an exact "9000" counts as success; "8000", "6001" or null all take the failure
        // path.
        int nmsg = STATUS_SUCCESS.equals(resultStatus) ? MSG_PAY_SUCCESS : MSG_PAY_FAILED;

        Message msg = internalHandler.obtainMessage();
        msg.what = nmsg;
        msg.obj = payResult;
        internalHandler.sendMessage(msg);

        // collect the white list when the result status is not a known one
        collectWhiteList();
    }

    /**
     * Reads the PayTask reply as ';'-separated entries into JSON via PayParamUtil and strips
     * braces from values, so "{9000}" becomes "9000"; an empty reply returns early and leaves
     * resultStatus as it was.
     */
    private void parseResult(String payResult) {
        if (TextUtils.isEmpty(payResult)) {
            ThirdPayLog.logWarning(TAG, "Alipay result is null. ");
            return;
        }

        JSONObject jsonObject = PayParamUtil.stringToJSON(payResult, ";");

        resultStatus = jsonObject.optString("resultStatus");
        resultStatus = resultStatus.replace("{", "");
        resultStatus = resultStatus.replace("}", "");
        ThirdPayLog.logWarning(TAG, "AliPay back resultStatus ->" + resultStatus);

        if (STATUS_SUCCESS.equals(resultStatus)) {
            String result = jsonObject.optString("result");
            result = result.replace("{", "");
            result = result.replace("}", "");

            // signinfo is the result text before &sign_type=: for a=1&sign_type=RSA&sign=x it is
            // a=1; if the marker is missing or at index 0 it stays empty.
            int nend = result.indexOf("&sign_type=");
            String signinfo = "";
            if (nend > 0) {
                signinfo = result.substring(0, nend);
            }

            JSONObject jsonResult = PayParamUtil.stringToJSON(result, "&");
            String sign = jsonResult.optString("sign");
            sign = sign.replace("\"", "");
            String out_trade_no = jsonResult.optString("out_trade_no");
            out_trade_no = out_trade_no.replace("\"", "");

            initParams.getDetailInfo().setTradeNo(out_trade_no);
            initParams.getDetailInfo().setCancelTime(sign);
            initParams.getDetailInfo().setNotifyUrl(signinfo);

            ThirdPayLog.logWarning(TAG, "AliPay back succ");
        } else {
            ThirdPayLog.logWarning(TAG, "AliPay back failed");
        }
    }

    /**
     * 开始支付宝访问.
     */
    public void startPay() {

        // Only the blocking PayTask call runs on the executor; the order string is built here on
        // the calling thread.
        String orderInfo = buildPayParams();

        Runnable payRunnable = () -> runAlipay(orderInfo);

        GlobalExecutor.getInstance().execute(payRunnable);
    }

    /**
     * AliPayResult
     *
     */
    public static class AliPayResult {
        PayResult2 result;
        SessionInfo initParams;

        /**
         * 构造函数
         *
         * @param res
         * @param params
         */
        public AliPayResult(PayResult2 res, SessionInfo params) {
            result = res;
            initParams = params;
        }

        /**
         * @return ux0
         */
        public SessionInfo getInitParams() {
            return initParams;
        }

        /**
         * @return tq1
         */
        public PayResult2 getResult() {
            return result;
        }
    }
}

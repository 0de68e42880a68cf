/*
 * First step of a pay request: start prepares PayContext, merges the caller's map into a
 * SessionInfo, validates it and asks TradeBizManager for a pay order, whose reply comes back on
 * internalHandler. A reply with return code "0" hands the session and caller Handler to a new
 * PayInfoVerifyUtil, which carries the flow on; any other outcome reaches the caller as
 * MSG_AUTH_RESULT. Invalid parameters never reach TradeBizManager and are reported under the
 * caller-chosen resultWhat.
 */
package com.huawei.oversea.pay.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.PayResult2;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.hms.network.networkkit.api.ThirdPayLog;
import com.huawei.hms.network.networkkit.api.PayParamUtil;
import com.huawei.oversea.pay.api.entity.PayRequestKeys;
import com.huawei.oversea.pay.system.context.PayContext;

import java.util.Map;

/**
 * 华为SDK用户验证请求类.
 *
 */
public class PayAuthenticationUtil {
    /**
     * HwPayAuthenticationUtil
     */
    public static final String TAG = "HwPayAuthenticationUtil";
    /**
     * Failure what value for the caller; arg1 is 1 when obj is a PayResult2 with a non-zero code
     * and 2 when obj is the error object TradeBizManager sent, passed on unchanged.
     */
    public static final int MSG_AUTH_RESULT = 10008;
    /**
     * Reply codes handed to TradeBizManager.requestPayOrder for the result and error messages back
     * to internalHandler.
     */
    private static final int MSG_SIGN_RESULT = 1000;
    private static final int MSG_USER_SIGN = 1001;
    /**
     * Bound to the constructing thread's Looper, so construct this object on a thread that has
     * one.
     */
    @SuppressLint("HandlerLeak")
    private final Handler internalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ThirdPayLog.logWarning(TAG, "develper user sign result msg.what = {" + msg.what + "}");
            switch (msg.what) {
                case MSG_SIGN_RESULT: {
                    PayResult2 payResult = (PayResult2) msg.obj;
                    if ("0".equals(payResult.getReturnCode())) {
                        PayInfoVerifyUtil payInfoVerifyUtil =
                                new PayInfoVerifyUtil(activity, initParams, callerHandler);
                        ThirdPayLog.logWarning(TAG, "mInitParams.channel:" + initParams.getPayType());
                        payInfoVerifyUtil.startPay();
                    } else {
                        Message muserSignResultMessage = callerHandler.obtainMessage();
                        muserSignResultMessage.what = MSG_AUTH_RESULT;
                        muserSignResultMessage.obj = payResult;
                        muserSignResultMessage.arg1 = 1;
                        callerHandler.sendMessage(muserSignResultMessage);
                    }
                    break;
                }
                case MSG_USER_SIGN: {
                    Message muserSignResultMessage = callerHandler.obtainMessage();
                    muserSignResultMessage.what = MSG_AUTH_RESULT;
                    muserSignResultMessage.arg1 = 2;
                    muserSignResultMessage.obj = msg.obj;

                    callerHandler.sendMessage(muserSignResultMessage);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };
    /**
     * 验参后的结果
     */
    private SessionInfo initParams = new SessionInfo();
    Map<String, String> extraParams;
    private final Activity activity;
    private final Handler callerHandler;
    /**
     * Used only for the invalid-parameter result sent by sendResult.
     */
    private final int resultWhat;

    /**
     * 构造函数
     *
     * @param act
     * @param params
     * @param payhandler
     * @param resultWhat
     */
    public PayAuthenticationUtil(Activity act, Map<String, String> params, Handler payhandler, int resultWhat) {
        // A null params map leaves extraParams null; it is handed to PayParamUtil.fillPayParams unchecked in start().
        if (params != null) {
            this.extraParams = params;
        }
        activity = act;
        callerHandler = payhandler;
        this.resultWhat = resultWhat;
    }

    private void beginUserSign() {
        ThirdPayLog.logWarning(TAG, "beginToUserSign");
        TradeBizManager.getInstance().requestPayOrder(internalHandler, MSG_SIGN_RESULT, MSG_USER_SIGN, initParams);
    }

    /**
     * sendResult
     *
     * @param retCode
     */
    private void sendResult(String retCode) {
        // Builds the result from the session's nickname, request id and amount plus the current
        // timestamp; a null or empty code becomes 30000.
        PayResult2 payResult = new PayResult2(initParams.getUserNickname(), initParams.getRequestId(), initParams.getAmount(),
                PayParamUtil.getCurrentTimestamp());
        if (TextUtils.isEmpty(retCode)) {
            payResult.setReturnCode(PayRequestKeys.ERROR_CODE_30000);
        } else {
            payResult.setReturnCode(retCode);
        }
        Message msg = callerHandler.obtainMessage();
        msg.what = resultWhat;
        msg.obj = payResult;
        callerHandler.sendMessage(msg);
    }

    public void start() {
        // PayContext is set up with the activity before any parameter is read.
        PayContext.getInstance().initBackground(activity);

        // fillPayParams returns the session to use, which replaces the field before validation and
        // the order request read it.
        initParams = PayParamUtil.fillPayParams(initParams, extraParams);

        // On failure, 30001 is sent under resultWhat and no order is requested.
        if (!PayParamUtil.isParamsValid(initParams)) {
            ThirdPayLog.logError(TAG, "params is not illeagal, exit");
            sendResult(PayRequestKeys.ERROR_CODE_30001);
            return;
        }
        beginUserSign();
    }
}

/*
 * Runs the first stage of a Huawei payment. startSign prepares the pay context, builds InitParams
 * from the business map, and rejects them with code 30001 if they fail validation; otherwise it
 * asks TradeBizManager for a user sign, whose replies come back to signHandler. A sign with return
 * code "0" hands the same InitParams and result handler to HwPayInfoVerifyUtil for the next stage,
 * and every other outcome is posted to the caller's resultHandler. Validation errors use the
 * caller's resultWhat, while sign outcomes use the fixed what 10008.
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
import com.huawei.oversea.pay.system.context.PayContext;
import com.huawei.oversea.pay.utils.HwPayUtil;

import java.util.Map;

/**
 * 华为支付鉴权工具类
 *
 */
public class HwPayAuthenticationUtil {
    private static final String TAG = "HwPayAuthenticationUtil";

    private Activity activity;

    private final Handler resultHandler;

    /**
     * Starts empty and is replaced in startSign by the params built from the business map.
     */
    private InitParams initParams;

    /**
     * 业务发起支付时传入的参数集合
     */
    Map<String, String> params;

    /**
     * 业务发起支付时设置的resultWhat
     */
    private final int resultWhat;

    /**
     * 构造方法
     * 
     * @param activity 上下文
     * @param businessPayInfo 业务发起支付时传入的参数集合
     * @param resultHandler 业务发起支付时传入的resultHandler
     * @param resultWhat  业务发起支付时传入的resultWhat
     */
    public HwPayAuthenticationUtil(Activity activity, Map<String, String> businessPayInfo, Handler resultHandler,
        int resultWhat) {
        initParams = new InitParams();

        // A null map leaves params null, and it is passed to buildPayParams as null.
        if (businessPayInfo != null) {
            this.params = businessPayInfo;
        }

        this.activity = activity;
        this.resultHandler = resultHandler;
        this.resultWhat = resultWhat;
    }

    /**
     * 开始拉起支付流程
     */
    public void startSign() {
        // The pay context is set up with the activity before the params are built and checked.
        PayContext.getInstance().initBackground(activity);
        
        initParams = HwPayUtil.buildPayParams(initParams, params);

        // With invalid params no sign request is made; only error 30001 is posted.
        if (!HwPayUtil.checkParams(initParams)) {
            LogUtil.logMessage(TAG, "params is not illeagal, exit");
            sendErrorResult("30001");
            return;
        }

        beginToUserSign();
    }

    /**
     * 通知业务服务器进行用户鉴权签名
     */
    private void beginToUserSign() {
        LogUtil.logObject(TAG, "beginToUserSign");
        // 1000 and 1001 are the success and failure what values that signHandler switches on.
        TradeBizManager.getInstance()
            .requestUserSign(signHandler, 1000,
                1001, initParams);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * construction must happen on a thread that has a Looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler signHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.logObject(TAG, "develper user sign result msg.what = {" + msg.what + "}");
            switch (msg.what) {
                // 业务服务器用户鉴权成功时回调
                case 1000:
                    // On what 1000, obj is taken to be a PayResult; only return code "0" continues
                    // to verification.
                    PayResult payResult = (PayResult) msg.obj;
                    if ("0".equals(payResult.getReturnCode())) {
                        HwPayInfoVerifyUtil  verifyUtil = new HwPayInfoVerifyUtil(activity, initParams, resultHandler);
                        LogUtil.logObject(TAG, "mInitParams.channel:" + initParams.getPayType());
                        verifyUtil.startVerify();
                    } else {
                        // arg1 1 marks a sign that came back with a nonzero return code; obj
                        // carries that PayResult.
                        Message pageHandlerMessage = resultHandler.obtainMessage();
                        pageHandlerMessage.what = 10008;
                        pageHandlerMessage.obj = payResult;
                        pageHandlerMessage.arg1 = 1;
                        resultHandler.sendMessage(pageHandlerMessage);
                    }
                    break;
                // 业务服务器用户鉴权失败时回调
                case 1001:
                    // arg1 2 marks a failed sign request; the reply's obj is passed through
                    // unchanged.
                    Message resultMessage = resultHandler.obtainMessage();
                    resultMessage.what = 10008;
                    resultMessage.arg1 = 2;
                    resultMessage.obj = msg.obj;
                    resultHandler.sendMessage(resultMessage);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The error result carries the merchant id, request id and amount from the params plus the
     * current timestamp. For example, startSign passes "30001" and it is kept as is; a null or
     * empty code becomes "30000".
     */
    private void sendErrorResult(String errorCode) {
        PayResult result = new PayResult(initParams.getMerchantId(), initParams.getRequestId(), initParams.getAmount(),
            HwPayUtil.currentTimestamp());
        if (TextUtils.isEmpty(errorCode)) {
            result.setReturnCode("30000");
        } else {
            result.setReturnCode(errorCode);
        }
        Message pageHandlerMessage = resultHandler.obtainMessage();
        // Unlike sign outcomes, this uses the caller's resultWhat, so the page sees validation
        // errors under its own code.
        pageHandlerMessage.what = resultWhat;
        pageHandlerMessage.obj = result;
        resultHandler.sendMessage(pageHandlerMessage);
    }
}

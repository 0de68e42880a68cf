/*
 * Starts WeChat or Alipay payments and relays their outcomes to the caller through the shared
 * static WXPayContext. pay checks its inputs and registers both the caller's handler and the
 * private main-looper handler with the dispatcher. For TenPay it also checks the WeChat install
 * state. It then hands the request to the pay service with the main-looper handler as the result
 * target. That handler turns each incoming message into one with what 100 and forwards a copy to
 * the dispatcher's UI handler. Input errors and rejected channels skip that handler and are sent
 * straight to the caller's handler. Because dispatcher is static, each pay call replaces the
 * handlers set by the previous one.
 */
package com.huawei.oversea.pay.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.logic.pay.contants.PayResultCode;
import com.huawei.hiskytone.logic.pay.thirdpay.WXPayContext;
import com.huawei.hms.network.networkkit.api.HwPayHelper;
import com.huawei.hms.network.networkkit.api.PayHandlerCallback;
import com.huawei.hms.network.networkkit.api.PayResult2;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.oversea.pay.api.entity.SignResult;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 *
 * 调起第三方支付工具类
 *
 */
public class ThirdPayManager {
    /**
     * pay service tag
     */
    private static final String TAG = "ThirdPay";

    /**
     * wx app id
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * pay result dispatcher
     */
    public static final WXPayContext dispatcher;
    /**
     * Each manager owns its own HwPayHelper, and both pay calls below give it mainHandler, not the
     * caller's handler, so every result passes through handleMessage first.
     */
    private final PayHandlerCallback payService = new HwPayHelper();

    /**
     * 支付结果的消息转发处理器
     *
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Object object = msg.obj;
            // The branches are checked in order: an Alipay result, then anything that is not a
            // PayResult2 (null included), then a PayResult2.
            if (object instanceof AliPayUtil.AliPayResult) {
                Logger2.info(TAG, "Received alipay response suc. msg.what=" + msg.what);
                PayResult2 result = ((AliPayUtil.AliPayResult) msg.obj).getResult();
                // Alipay results have their result code rewritten through PayResultCode before
                // forwarding; the Alipay object itself is passed on, not a string.
                result.setReturnCode(String.valueOf(PayResultCode.convertToHwResultCode(result.getReturnCode())));
                SessionInfo initParams = ((AliPayUtil.AliPayResult) msg.obj).getInitParams();
                // The updated result is wrapped again with the same session parameters, so the
                // receiver still gets the order data alongside the code.
                msg.obj = new AliPayUtil.AliPayResult(result, initParams);
                msg.what = 100;
                Logger2.debug(TAG, "pay ended. response = " + msg);
                // Message.obtain(msg) sends a copy because the looper recycles the incoming
                // message once handleMessage returns.
                dispatcher.getUiHandler().sendMessage(Message.obtain(msg));
                return;
            } else if (object == null || !(object instanceof PayResult2)) {
                // 其他消息按错误信息解析后转发
                SignResult payInfo = ClassCastUtils.cast(object, SignResult.class);
                // A SignResult passes its own code on; a null from the cast falls back to 101091.
                // Both go to the dispatcher's UI handler, not to a caller-supplied one.
                if (payInfo != null) {
                    sendResult(payInfo.getCode(), dispatcher.getUiHandler());
                } else {
                    sendResult(101091, dispatcher.getUiHandler());
                }
                return;
            }
            Logger2.info(TAG, "Received pay response. msg.what=" + msg.what);
            PayResult2 result = (PayResult2) msg.obj;
            // 100 keeps the code already in the result, 10010 maps it through PayResultCode, and
            // any other what value becomes the code itself.
            switch (msg.what) {
                case 100:
                    break;
                case 10008:
                    result.setReturnCode(String.valueOf(10008));
                    break;
                case 10009:
                    result.setReturnCode(String.valueOf(10009));
                    break;
                case 10010:
                    result.setReturnCode(String.valueOf(PayResultCode.convertToHwResultCode(result.getReturnCode())));
                    break;
                default:
                    result.setReturnCode(String.valueOf(msg.what));
                    break;
            }

            // Unlike the Alipay branch, the result travels as its toString form. For example, what
            // 10008 leaves returnCode "10008", and the message goes on with what 100.
            msg.obj = result.toString();
            msg.what = 100;
            Logger2.debug(TAG, "pay ended. response = " + msg);
            dispatcher.getUiHandler().sendMessage(Message.obtain(msg));
        }
    };

    static {
        // 注册日志标签
        Logger2.addTagItem(TAG, "vsimpay");
        // Created once when the class loads and shared by every ThirdPayManager, so setHandlers on
        // one instance affects all of them.
        dispatcher = new WXPayContext();
    }

    /**
     * Builds a new PayResult2 that carries only the code and sends its string form with what 100.
     * This matches the shape handleMessage forwards, so receivers can treat both alike;
     * sendResult(10022, h) posts what 100 with returnCode "10022".
     */
    private void sendResult(int resultCode, Handler resultHandler) {
        Message msg = Message.obtain();
        PayResult2 result = new PayResult2();
        msg.what = 100;
        result.setReturnCode(String.valueOf(resultCode));
        msg.obj = result.toString();
        resultHandler.sendMessage(msg);
    }

    /**
     * check wx Status
     *
     * @return 0 normal,1 low ver,2 no install wx
     */
    public int checkWxStatus(Activity activity) {
        // Installed with a supported API level below 570425345 gives 1, installed at or above that
        // level gives 0, and not installed gives 2.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        if (api.isWXAppInstalled()) {
            if (api.getWXAppSupportAPI() < 570425345) {
                return 1;
            }
            return 0;
        }
        return 2;
    }

    /**
     * pay
     *
     * @param context context of caller
     * @param payInfo key-value pair of pay params
     * @param resultHandler handler to deal with result
     * @param token passed through to the pay service
     */
    public void pay(Activity context, Map<String, String> payInfo, Handler resultHandler, int token) {
        // With no handler there is nowhere to report, so the error is only logged.
        if (resultHandler == null) {
            Logger2.error(TAG, "e[10022]: resultHandler is null.");
            return;
        }

        if (payInfo == null || payInfo.size() == 0) {
            sendResult(10022, resultHandler);
            Logger2.error(TAG, "e[10022]: payInfo is null.");
            return;
        }

        if (context == null) {
            sendResult(10022, resultHandler);
            Logger2.error(TAG, "e[10022]: activity is null.");
            return;
        }

        String payType = payInfo.get("payType");
        Logger2.debug(TAG, "Start a " + payType + " request");

        // 设置一下跳转，转发到上一级和本级两个Handler
        dispatcher.setHandlers(resultHandler, mainHandler);
        // The handlers are already registered at this point, so even a rejected request leaves
        // this caller's handler in the shared dispatcher.
        if (payType.equals("TenPay")) {
            // 微信
            int wxStatus = checkWxStatus(context);
            // Status 1 is reported as 10021 and status 2 as 10020; only status 0 reaches the pay
            // service.
            if (wxStatus == 1) {
                sendResult(10021, resultHandler);
                Logger2.info(TAG, "e[10021]: WeChat ver is too low.");
                return;
            } else if (wxStatus == 2) {
                sendResult(10020, resultHandler);
                Logger2.info(TAG, "e[10020]: WeChat is not installed.");
                return;
            }

            payService.pay(context, payInfo, mainHandler, token);
            return;
        }

        if (payType.equals("AliPay")) {
            // 支付宝
            payService.pay(context, payInfo, mainHandler, token);
            return;
        }

        // Any payType other than "TenPay" or "AliPay" is answered with 10022.
        sendResult(10022, resultHandler);
        Logger2.error(TAG, "e[10022]: paytype[" + payType + "] is not supported");
    }
}

/*
 * Starts WeChat or Alipay payments and changes each raw payment response into one message, with
 * what set to 100, that it sends to the handler kept by wxPayContext. pay checks its inputs and,
 * for WeChat, whether the app is installed and recent enough. It then registers the caller's
 * handler and the internal resultHandler with the shared static wxPayContext and passes the
 * request to IHwPayHelper with resultHandler as the target. resultHandler runs on the main looper,
 * rewrites the return code, and forwards a copy of the message. Input errors skip the helper and
 * go straight to the caller's handler through sendErrorResult.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.logic.pay.contants.PayResultCode;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.thirdpay.WXPayContext;
import com.huawei.oversea.pay.api.entity.PayResult;
import com.huawei.oversea.pay.api.entity.SignResult;
import com.huawei.oversea.pay.model.InitParams;
import com.huawei.skytone.framework.ability.log.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 第三方支付（微信、支付宝）请求处理
 *
 */
public class ThirdPay {
    private static final String TAG = "ThirdPay";

    private Handler resultHandler;

    private IHwPayHelper payHelper;

    /**
     * Static and shared by every ThirdPay instance, so each pay call replaces the handlers set by
     * the call before it.
     */
    public static final WXPayContext wxPayContext;

    static {
        Logger.addTag(TAG, "vsimpay");
        wxPayContext = new WXPayContext();
    }

    /**
     * 构造函数
     */
    public ThirdPay() {
        payHelper = new HwPayHelperImpl();
        // 主线程资源
        resultHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (msg.obj instanceof OverseaAliPayUtil.OverseaAliPayResult) {
                    Logger.info(TAG, "Received alipay response suc. msg.what=" + msg.what);
                    PayResult payResult = ((OverseaAliPayUtil.OverseaAliPayResult) msg.obj).getPayResult();
                    // The Ali return code is changed through PayResultCode.convertToHwResultCode
                    // before the result is wrapped again with its InitParams.
                    payResult.setReturnCode(
                            String.valueOf(PayResultCode.convertToHwResultCode(payResult.getReturnCode())));
                    InitParams initParams = ((OverseaAliPayUtil.OverseaAliPayResult) msg.obj).getInitParams();
                    OverseaAliPayUtil.OverseaAliPayResult result =
                            new OverseaAliPayUtil.OverseaAliPayResult(payResult, initParams);
                    msg.obj = result;
                    msg.what = 100;
                    Logger.buildHeader(TAG, "pay ended. response = " + msg);
                    // Message.obtain(msg) sends a copy, because the message being handled still
                    // belongs to the looper and cannot be sent again while in use.
                    wxPayContext.getUiHandler().sendMessage(Message.obtain(msg));
                    return;
                }

                if (msg.obj == null || !(msg.obj instanceof PayResult)) {
                    // Sign提供的错误
                    SignResult signResult = ClassCastUtils.cast(msg.obj, SignResult.class);
                    if (signResult != null) {
                        sendErrorResult(signResult.getCode(), wxPayContext.getUiHandler());
                    } else {
                        sendErrorResult(101091, wxPayContext.getUiHandler());
                    }
                    return;
                }

                Logger.info(TAG, "Received pay response. msg.what=" + msg.what);

                PayResult payResult = (PayResult) msg.obj;
                // 将错误码转为成海外的错误码
                switch (msg.what) {
                    case 10008:
                        payResult.setReturnCode(String.valueOf(10008));
                        break;
                    case 10009:
                        payResult.setReturnCode(String.valueOf(10009));
                        break;
                    case 10010:
                        payResult.setReturnCode(
                                String.valueOf(PayResultCode.convertToHwResultCode(payResult.getReturnCode())));
                        break;

                    case 100:
                        break;
                    default:
                        payResult.setReturnCode(String.valueOf(msg.what));
                        break;
                }

                // The forwarded payload is the string form of the PayResult, which the receiver
                // reads as the response text.
                msg.obj = payResult.toString();
                msg.what = 100;

                Logger.buildHeader(TAG, "pay ended. response = " + msg);
                wxPayContext.getUiHandler().sendMessage(Message.obtain(msg));
            }
        };
    }

    /**
     * 支付请求接口
     *
     * @param act         act参数，拉起界面的父亲界面
     * @param payInfo     支付信息
     * @param handler     支付结果应该发送到的Handler
     * @param startFlag   应用快速回调判断标志
     */
    public void pay(Activity act, Map<String, String> payInfo, Handler handler, int startFlag) {
        // With no handler there is nowhere to send an error, so the call only logs and returns.
        if (handler == null) {
            Logger.error(TAG, "e[10022]: resultHandler is null.");
            return;
        }
        if (payInfo == null || payInfo.size() == 0) {
            sendErrorResult(10022, handler);
            Logger.error(TAG, "e[10022]: payInfo is null.");
            return;
        }
        if (act == null) {
            sendErrorResult(10022, handler);
            Logger.error(TAG, "e[10022]: activity is null.");
            return;
        }

        String payType = payInfo.get("payType");
        Logger.buildHeader(TAG, "Start a " + payType + " request");

        // The handlers must be registered before the helper starts, because resultHandler forwards
        // through wxPayContext.
        wxPayContext.setHandlers(handler, resultHandler);

        if (payType.equals(PayType.WEICHATPAY.getTypeValue())) {
            int checkWeChatResult = checkWeChatAvailability(act);
            // 0 goes on to pay; 2 (not installed) reports 10020; any other value reports 10021.
            switch (checkWeChatResult) {
                case 0:
                    break;
                case 2:
                    sendErrorResult(10020, handler);
                    Logger.info(TAG, "e[10020]: WeChat is not installed.");
                    return;
                default:
                    sendErrorResult(10021, handler);
                    Logger.info(TAG, "e[10021]: WeChat ver is too low.");
                    return;
            }
            payHelper.startPay(act, payInfo, resultHandler, startFlag);
        } else if (payType.equals(PayType.ALIPAY.getTypeValue())) {
            payHelper.startPay(act, payInfo, resultHandler, startFlag);
        } else {
            sendErrorResult(10022, handler);
            Logger.error(TAG, "e[10022]: paytype[" + payType + "] is not supported");

        }
    }

    /**
     * Builds a new PayResult that holds only the given code, so error messages look the same as
     * forwarded responses: what is 100 and obj is a string.
     */
    private void sendErrorResult(int returnCode, Handler handler) {
        Message msg = Message.obtain();
        PayResult payResult = new PayResult();
        msg.what = 100;
        payResult.setReturnCode(String.valueOf(returnCode));
        msg.obj = payResult.toString();
        handler.sendMessage(msg);
    }

    /**
     * 检查微信是否可用
     *
     * @param act activity实例
     * @return 0 可用，1 微信版本过低，2 未安装微信
     */
    public int checkWeChatAvailability(Activity act) {
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(act, "YOUR_WECHAT_APP_ID");

        // Reports 2 when WeChat is not installed, 1 when its supported API level is below
        // 0x22000001, and 0 otherwise.
        if (!api.isWXAppInstalled()) {
            return 2;
        } else {
            if (api.getWXAppSupportAPI() < 0x22000001) {
                return 1;
            }
            return 0;
        }
    }

}

/*
 * Keeps a registry of payment handlers keyed by PayType id and routes support checks and payment
 * starts to the matching one. The singleton registers every built-in handler at construction.
 * startPay validates the activity and PayInfo, then gives the chosen handler a PayResultHandler
 * bound to the main looper. That handler turns each Message's obj into a pay string and session,
 * parses a status code from the JSON, and, when a listener is set, reports it through onSuccess
 * and then one of onData, onProgress or onError.
 */
package com.huawei.hiskytone.controller.impl.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hms.network.networkkit.api.DownloadListener2;
import com.huawei.hms.network.networkkit.api.EnterprisePayHandler;
import com.huawei.hms.network.networkkit.api.FreePayHandler;
import com.huawei.hms.network.networkkit.api.PayChannel;
import com.huawei.hms.network.networkkit.api.PayFlowService;
import com.huawei.hms.network.networkkit.api.PayHandler;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付模式管理类
 */
public final class PayModeMgr {
    private static final String TAG = "PayModeMgr";
    private static final PayModeMgr INSTANCE;
    private static final int PAY_REQUEST_CODE = 100;

    static {
        Logger2.addTagItem(TAG, "vsimpay");
        INSTANCE = new PayModeMgr();
    }

    /**
     * Keyed by getTypeId(); registering a second handler with the same id replaces the first,
     * since SparseArray.put overwrites.
     */
    private final SparseArray<PayHandler> payModes = new SparseArray<PayHandler>();

    /**
     * Registration order matters only when two handlers share a type id, in which case the later
     * one wins.
     */
    public PayModeMgr() {
        registerPayMode(new HwPayModeAdapter(PayType.HWPAY));
        registerPayMode(new PayChannel(PayType.ALIPAY));
        registerPayMode(new PayChannel(PayType.WEICHATPAY));
        registerPayMode(new HwPayModeAdapter(PayType.VISAPAY));
        registerPayMode(new EnterprisePayHandler(PayType.ENTERPRISEPAY));
        registerPayMode(new FreePayHandler(PayType.FREEPAY));
        registerPayMode(new HuaweiUnionPayMode());
    }

    private void registerPayMode(PayHandler payHandler) {
        payModes.put(payHandler.getPayType().getTypeId(), payHandler);
    }

    public static PayModeMgr getInstance() {
        return INSTANCE;
    }

    public void checkPaySupport2(Activity activity, PayType payType, ResultCallback8 callback) {
        // 1 is reported for a null or unregistered type; registered types answer through their own
        // checkSupport.
        int statusCode = 1;
        if (payType == null) {
            Logger2.error(TAG, "checkPaySupport(),payType is null.");
            callback.onResult(statusCode);
            return;
        }
        if (payModes.indexOfKey(payType.getTypeId()) < 0) {
            Logger2.info(TAG, "checkPaySupport(),PayModeList no support. payType:" + payType);
            callback.onResult(statusCode);
            return;
        }
        PayHandler payMode = payModes.get(payType.getTypeId());
        payMode.checkSupport(activity, callback);

        Logger2.info(TAG, "checkPaySupport(), payType:" + payType);
    }

    /**
     * 函数功能: 获取支付模式
     *
     * @param payType 支付类型
     * @return 支付方式Modle
     */
    public PayHandler getPayMode(PayType payType) {
        // payType must be non-null; an unregistered id yields null, so callers that need a handler
        // must check the result.
        return payModes.get(payType.getTypeId());
    }

    /**
     * 函数功能: 发起支付
     *
     * @param payInfo 支付信息
     * @return true or false
     */
    public boolean startPay(Activity activity, PayInfo payInfo, @NonNull DownloadListener2 listener) {
        // Each failed check returns false before any handler is touched or the listener is called.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.info(TAG, "start Pay activity is error.");
            return false;
        }
        if (payInfo == null) {
            Logger2.info(TAG, "start Pay payInfo is null.");
            return false;
        }
        // FREEPAY略过检查
        if (!payInfo.isInfoValid() && payInfo.getPayType() != PayType.FREEPAY) {
            Logger2.info(TAG, "start Pay payInfo is invalid.");
            return false;
        }
        PayType type = payInfo.getPayType();
        Logger2.debug(TAG, "startPay PayType " + type);
        if (payModes.indexOfKey(type.getTypeId()) < 0) {
            Logger2.info(TAG, "start Pay payInfo fail,payType no support and payType:" + type);
            return false;
        }

        // A fresh PayResultHandler per call carries this listener and type, so results of separate
        // payments stay apart; true only means the handler accepted the request, as
        // HwPayModeAdapter returns true once its task is queued.
        boolean ret = payModes.get(type.getTypeId()).pay(activity, payInfo, new PayResultHandler(listener, type), PAY_REQUEST_CODE);
        if (!ret) {
            Logger2.info(TAG, "start Pay fail.");
            return false;
        }
        Logger2.info(TAG, "start Pay success.");
        return true;
    }

    /**
     * 通知支付模块支付结果
     */
    private static class PayResultHandler extends Handler {
        private final DownloadListener2 listener;
        private final PayType payType;

        PayResultHandler(DownloadListener2 listener, PayType payType) {
            // Bound to the main looper, so results sent with sendMessage reach the listener on the
            // main thread, while direct handleMessage calls run on the caller's thread.
            super(Looper.getMainLooper());
            this.listener = listener;
            this.payType = payType;
        }

        /**
         * Reads returnCode; for HWPAY a code of 0 also needs errMsg equal to "success", else it
         * becomes -1. Non-JSON input, a missing returnCode, or a missing errMsg for HWPAY gives
         * 40000, and any other exception gives 40001.
         */
        private int parsePayResult(String result, SessionInfo sessionInfo) {
            int statusCode;
            try {
                JSONObject json = new JSONObject(result);
                statusCode = json.getInt("returnCode");
                Logger2.info(TAG, "Pay callback, rsp:returnCode : " + statusCode + " PayType:" + payType);
                if (statusCode == 0) {
                    if (payType == PayType.HWPAY) {
                        String errMsg = json.getString("errMsg");
                        if (!"success".equals(errMsg)) {
                            // 0xFFFFFFFF is the int -1, which dispatchResult treats as an error.
                            statusCode = 0xFFFFFFFF;
                            Logger2.info(TAG, "Pay failed ");
                        }
                    }
                }
            } catch (JSONException e) {
                Logger2.info(TAG, "Pay callback, rsp:JSONException.");
                statusCode = 40000;
            } catch (Exception e) {
                Logger2.info(TAG, "Pay callback, rsp:Exception.");
                statusCode = 40001;
            }
            return statusCode;
        }

        /**
         * Exactly one listener callback per result: 0 is success, three codes mean still in
         * progress, and everything else is an error.
         */
        private void dispatchResult(String payResult, SessionInfo sessionInfo, int statusCode) {
            if (listener == null) {
                return;
            }
            // 1.支付成功
            if (statusCode == 0) {
                listener.onData(payResult, sessionInfo);
                return;
            }
            // For example a returnCode of 3000001 goes to onProgress, while 40000 from a parse
            // failure goes to onError.
            if (statusCode == 30000
                    || statusCode == 3000001
                    || statusCode == 3000003) {
                listener.onProgress(statusCode);
                return;
            }
            // 3.其他返回码按错误处理
            listener.onError(statusCode);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only msg.obj is read; the what set by the sender is not consulted. A non-null pair
            // from PayFlowService supplies both the pay string and the session, otherwise obj must
            // be a String.
            Pair<String, SessionInfo> pair = PayFlowService.get().parseResult(msg.obj);
            String payStr;
            SessionInfo sessionInfo = null;
            if (pair != null) {
                payStr = pair.first;
                sessionInfo = pair.second;
                Logger2.info(TAG, "Pay callback, alipay suc");
            } else {
                payStr = (String) msg.obj;
            }
            Logger2.debug(TAG, "payResult: " + payStr);
            int statusCode = parsePayResult(payStr, sessionInfo);
            // 1.通知支付结果
            if (listener != null) {
                // onSuccess receives every parsed code, errors included, before the same code is
                // dispatched, so a listener gets two callbacks per result.
                listener.onSuccess(statusCode, payStr, sessionInfo);
            }
            // 2.分发支付结果
            dispatchResult(payStr, sessionInfo, statusCode);
        }
    }
}

/*
 * Implements PayFlowService for the China region as a singleton hub service. Pay requests go
 * either to UnionPayUtil or to a ThirdPayManager that is created on first use. Order queries and
 * background work are delegated to the TradeBizManager singleton, session parameters to
 * PayParamUtil, and Alipay result messages are unpacked in parseResult.
 */
package com.huawei.oversea.pay.impl;

import android.app.Activity;
import android.os.Handler;
import android.util.Pair;

import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PayFlowService;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.hms.network.networkkit.api.PayParamUtil;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Map;

/**
 * 第三方支付实现类
 *
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = PayFlowService.class, isSingleton = true)
public class ThirdPayServiceImpl implements PayFlowService {
    private static final String TAG = "ThirdPayServiceImpl";

    /**
     * Set by ensureThirdPay; setChannel, getPayState and startPayFlow call that first, so the
     * field is not null when they use it.
     */
    private ThirdPayManager thirdPay;

    /**
     * 创建初始化
     */
    private void ensureThirdPay() {
        // The manager is created once per service instance, and later calls reuse it and its pay
        // helper.
        if (thirdPay == null) {
            thirdPay = new ThirdPayManager();
        }
    }

    @Override
    public void setChannel(String channel) {
        ensureThirdPay();
        // Only "HuaweiUnionPay" destroys the UnionPay SDK; any other channel, null included,
        // returns right after the manager is ensured.
        if (!"HuaweiUnionPay".equals(channel)) {
            return;
        }

        Logger2.debug(TAG, "destroy pay sdk " + channel);

        UnionPayUtil.destroySdk();
    }

    @Override
    public int getPayState(Activity activity) {
        ensureThirdPay();
        // Returns the 0, 1 or 2 status from checkWxStatus unchanged.
        return thirdPay.checkWxStatus(activity);
    }

    @Override
    public void showDialog(Activity activity, MainThreadCallback callback) {
        UnionPayUtil.checkUnionPaySupport(activity, callback);
    }

    @Override
    public void startPayFlow(Activity activity, Map<String, String> payInfo, Handler resultHandler, int token) {
        ensureThirdPay();

        String payType = payInfo.get("payType");
        Logger2.debug(TAG, "start third pay " + payType);
        // UnionPay uses only the "sign" entry and the caller's handler. Every other payType goes
        // to ThirdPayManager.pay, which answers unknown types with 10022.
        if ("HuaweiUnionPay".equals(payType)) {
            UnionPayUtil.startUnionPay(activity, payInfo.get("sign"), resultHandler);
        } else {
            thirdPay.pay(activity, payInfo, resultHandler, token);
        }
        Logger2.debug(TAG, "end third pay " + payType);
    }

    @Override
    public void queryOrder(
            ResultCallbacks.SimpleResultListener<CommonResult<String>> listener,
            int requestSuccessCode, int requestFailCode, SessionInfo order) {
        // The listener later receives requestSuccessCode or requestFailCode, depending on the
        // server's report reply.
        TradeBizManager.getInstance().reportPay(listener, requestSuccessCode, requestFailCode, order);
    }

    @Override
    public SessionInfo attachParams(SessionInfo order, Map<String, String> payInfo) {
        return PayParamUtil.fillPayParams(order, payInfo);
    }

    @Override
    public Pair<String, SessionInfo> parseResult(Object message) {
        // Only an AliPayResult yields a pair of its result's string form and its session; null and
        // every other type give null.
        if (message == null) {
            return null;
        } else if (message instanceof AliPayUtil.AliPayResult) {
            AliPayUtil.AliPayResult aliPayResultObject = (AliPayUtil.AliPayResult) message;
            String aliPayResult = aliPayResultObject.getResult().toString();
            SessionInfo order = aliPayResultObject.getInitParams();
            Logger2.info(TAG, "Pay callback, alipay suc");
            return new Pair<>(aliPayResult, order);
        } else {
            return null;
        }
    }

    @Override
    public void release() {
        // Each release call starts a new background query thread.
        TradeBizManager.getInstance().startBackgroundTask();
    }

}

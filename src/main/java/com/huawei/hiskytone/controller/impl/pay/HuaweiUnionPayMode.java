/*
 * Pay handler for the HUAWEI_UNIONPAY type that delegates to PayFlowService, fetched once at
 * construction. pay checks the type and starts the pay flow with the request's pay parameters.
 * checkSupport shows the service's dialog and reports its result code on the main thread.
 */
package com.huawei.hiskytone.controller.impl.pay;

import android.app.Activity;
import android.os.Handler;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PayFlowService;
import com.huawei.hms.network.networkkit.api.PayHandler;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SignedPayRequest;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

public class HuaweiUnionPayMode implements PayHandler {
    private static final String LOG_TAG = "HuaweiUnionPayMode";

    private final PayFlowService unionPayApi;

    private PayType payType = PayType.HUAWEI_UNIONPAY;

    public HuaweiUnionPayMode() {
        this.unionPayApi = PayFlowService.get();
    }

    @Override
    public boolean pay(Activity activity, PayInfo payInfo, Handler handler, int requestCode) {
        Logger2.debug(LOG_TAG, "start Huawei Union Pay.");

        // Type ids are compared, and payInfo must be a SignedPayRequest or the cast below throws
        // ClassCastException.
        if (getPayType().getTypeId() != payInfo.getPayType().getTypeId()) {
            Logger2.error(LOG_TAG, "start Huawei Union Pay is not support.");
            return false;
        }

        SignedPayRequest signedRequest = (SignedPayRequest) payInfo;

        unionPayApi.startPayFlow(activity, signedRequest.toPayParams(), handler, requestCode);

        Logger2.debug(LOG_TAG, "end Huawei Union Pay.");
        // True means the flow was started, not that payment finished; handler and requestCode go
        // to the flow.
        return true;
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public void checkSupport(Activity activity, ResultCallback8 callback) {
        unionPayApi.showDialog(activity, new MainThreadCallback<Void>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Void> result) {
                callback.onResult(result.getCode());
            }
        });
    }

    public void release() {
        unionPayApi.setChannel("HuaweiUnionPay");
    }
}

package com.huawei.hiskytone.controller.impl.invoice;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.facade.message.InvoiceRsp;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 发票相关流程处理。
 */
public class InvoiceManager extends ResultCallbacks {
    private static final String TAG = "InvoiceManager";

    /**
     * 申请电子发票
     *
     * @param orderId 订单id
     * @param freezeExpire 冻结期到期时间
     * @param isGatm 部分冻结
     * @param email email
     * @param callback 回调
     */
    public void applyInvoiceFromServer(String orderId, String freezeExpire, int isGatm, boolean del, String email,
        ResultCallback8<CommonResult<VSimResponse>> callback) {
        Logger2.debug(TAG, "begin applyInvoiceFromServerInternal");
        // Without a callback the request is never sent, because its result could not be delivered.
        if (callback == null) {
            return;
        }
        // 请求服务器
        requestInvoice(orderId, freezeExpire, isGatm, del, email, callback);
        Logger2.debug(TAG, "end applyInvoiceFromServerInternal");
    }

    /**
     * 查询发票信息
     *
     * @param orderId 订单id
     * @param screenId 场景码
     * @param needUrl 是否需要url
     * @return 订单对应发票信息
     */
    public AsyncTasks<InvoiceRsp> queryInvoice(String orderId, int screenId, boolean needUrl) {
        // The task comes straight from SkytoneRequestService; no timeout or mapping is added here.
        return SkytoneRequestService.get().a0(orderId, screenId, needUrl);
    }

    /**
     * Arguments are passed on by position into SkytoneRequestService's l call. Check the order
     * against the caller's before changing either signature.
     */
    private void requestInvoice(String email, String orderId, int isGatm, boolean del, String type,
        ResultCallback8<CommonResult<VSimResponse>> callback) {
        // The request times out after 2 * 60 * 1000 = 120000 ms, two minutes.
        SkytoneRequestService.get().l(orderId, email, isGatm, del, type, createCallback(callback), 2 * 60 * 1000);
    }

    @NonNull
    private static AbstractThreadPool.Callback<VSimResponse> createCallback(
        ResultCallback8<CommonResult<VSimResponse>> callback) {
        return new AbstractThreadPool.Callback<VSimResponse>() {
            @Override
            public void onResult(VSimResponse obj) {
                // A null response and a timeout both report code -1 with no body, so callers
                // cannot tell them apart.
                if (obj == null) {
                    Logger2.debug(TAG, "applyInvoice result is null");
                    postResult(callback, -1, null);
                } else {
                    Logger2.debug(TAG, "applyInvoice result code = " + obj.getCode());
                    // A non-null response passes its own code through unchanged, with the response
                    // as payload.
                    postResult(callback, obj.getCode(), obj);
                }
            }

            @Override
            public void onTimeout() {
                Logger2.debug(TAG, "applyInvoice onTimeout");
                postResult(callback, -1, null);
            }
        };
    }
}

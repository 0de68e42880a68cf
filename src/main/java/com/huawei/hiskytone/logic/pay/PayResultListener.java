package com.huawei.hiskytone.logic.pay;

import com.huawei.oversea.pay.model.InitParams;

/**
 *支付请求回调
 *
 */
public interface PayResultListener {

    /**
     * 支付结果
     * */
    void onResult(int code, String payRsp, InitParams initParams);

    /**
     *成功
     * @param payRsp
     * @param initParams
     */
    void onSuccess(String payRsp, InitParams initParams);

    /**
     *支付中
     */
    void onPending(int id);

    /**
     *失败
     * @param resultCode
     */
    void onError(int resultCode);
}
